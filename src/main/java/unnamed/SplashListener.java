/*
 * Callback that receives the splash screen activity to act on.
 */
package unnamed;

import com.garvavia.activities.SplashScreenActivity;

public interface SplashListener {
	void onSplashActivity(SplashScreenActivity activity);
}
