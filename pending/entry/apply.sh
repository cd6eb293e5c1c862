#!/bin/sh
# Brings the way in (SplashScreenActivity, RootRedirectFragment, ObservingFragment and their Hilt bases) and the
# push service (FBMNotificationService, HiltFirebaseMessagingService) into the build once
# com.garvavia.activities.MeasurementActivity compiles. Run from the project root, then build and run
# -Dtest='SplashScreenStartTest,RootRedirectFragmentRoutingTest,PushMessageNotificationTest'.
set -e
for f in com/garvavia/activities/SplashScreenActivity.kt unnamed/SplashScreenActivityBase.java unnamed/RootRedirectFragment.kt \
    unnamed/ObservingFragment.kt unnamed/DtxSplashEventObserver.kt unnamed/HiltInjectingFragment.java unnamed/HiltContextFragment.java \
    unnamed/SplashListener.java com/garvavia/pushNotifications/FBMNotificationService.kt unnamed/HiltFirebaseMessagingService.java; do
    sed -i "\#^$f\$#d" build/kept-out.txt
done
cp -r pending/entry/src/. src/
# The test graph's injectors for the splash (lines added only).
python3 - <<'PY'
p = 'src/test/java/com/garvavia/testing/ScreenGraph.kt'
s = open(p).read()
if 'SplashListener' not in s:
    s = s.replace("import com.garvavia.activities.RootActivity\n", "import com.garvavia.activities.RootActivity\n"
                  "import com.garvavia.activities.SplashScreenActivity\nimport unnamed.ObservingFragment\n"
                  "import unnamed.ObservingFragmentInjector\nimport unnamed.RootRedirectFragment\nimport unnamed.SplashListener\n", 1)
    a = s.index("private class ScreenActivityComponent :")
    i = s.index("    ActivityInjector {\n", a)
    s = s[:i] + "    SplashListener,\n" + s[i:]
    i = s.index("    override fun getHiltInternalFactoryFactory() = viewModelFactoryFactory()\n", a)
    s = s[:i] + "    override fun onSplashActivity(activity: SplashScreenActivity) = ScreenGraph.injectActivity(activity)\n\n" + s[i:]
    f = s.index("private class ScreenFragmentComponent :")
    i = s.index("    DtxIntroFragmentInjector {\n", f)
    s = s[:i] + "    unnamed.FragmentComponentBuilder,\n    ObservingFragmentInjector,\n" + s[i:]
    i = s.index("    override fun getHiltInternalFactoryFactory() = viewModelFactoryFactory()\n", f)
    s = s[:i] + ("    override fun inject(rootRedirectFragment: RootRedirectFragment) = ScreenGraph.injectFragment(rootRedirectFragment)\n\n"
                 "    override fun inject(observingFragment: ObservingFragment) = ScreenGraph.injectFragment(observingFragment)\n\n") + s[i:]
    open(p, 'w').write(s)
PY
git rm -rq pending/entry
