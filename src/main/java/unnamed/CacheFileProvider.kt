package unnamed

import android.content.Context
import java.io.File

class CacheFileProvider(
    val container: Any
) : InstanceProvider {

    override fun createCache(): Any {
        // Here container must be an AppComponent, but getCacheDirectory needs a Context. A wrong
        // type throws ClassCastException.
        val client = (container as AppComponent).contextModule as ContextModule
        val androidCtx = client.applicationContext as Context
        return ContextDependency(androidCtx)
    }

    fun getCacheDirectory(): File {
        return (container as Context).getCacheDir()
    }

    fun getCacheFile(fileName: String): File {
        return File(getCacheDirectory(), fileName)
    }

    fun createCacheFile(fileName: String): File {
        val file = getCacheFile(fileName)
        // An existing file is returned unchanged and is never truncated.
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }
}
