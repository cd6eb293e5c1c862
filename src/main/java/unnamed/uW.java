package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx.coroutines.Dispatchers as the minified callers name it: uW.b() is Dispatchers.IO. */
public final class uW {
    private uW() {
    }

    public static CoroutineDispatcher b() {
        return Dispatchers.getIO();
    }
}
