#!/bin/sh
# Brings MeasurementActivity into the build with its graph screens once FluidsGraphFragment, ActivityGraphFragment and
# WaistCircumferenceFragment compile (see README.md). Run from the project root, then build and run
# -Dtest='MeasurementActivityTest,WeightGraphFragmentTest'.
set -e
for f in com/garvavia/activities/MeasurementActivity.java unnamed/EventObserver.java unnamed/VisibilityConsumer.java \
    unnamed/WeightGraphFragment.kt unnamed/MeasurementTimelineAdapter.java unnamed/LoadDataPointsCoroutine.kt \
    unnamed/ObserverAdapter.kt unnamed/BloodPressureGraphCollector.kt; do
    sed -i "\#^$f\$#d" build/kept-out.txt
done
for f in MeasurementGraphFragment BloodPressureGraphFragment BloodSugarFragment BowelMovementGraphFragment MoodGraphFragment \
    MeasurementActivityNames; do
    git mv pending/measure-graph/$f.kt src/main/java/unnamed/$f.kt
done
git mv pending/measure-graph/test/WeightGraphFragmentTest.kt src/test/java/com/garvavia/measurement/
git mv pending/measure-graph/test/MeasurementActivityTest.kt src/test/java/com/garvavia/measurement/
# The activity's and the graph screens' injection (ParentComponent, FragmentComponent, FragmentComponentImpl) and the
# log screens' view models from the graph (BaseFragment).
git apply pending/measure-graph/wiring.patch
# The three inject methods now in FragmentComponentImpl leave the pending graph file.
python3 - <<'PY'
p = 'pending/graph/FragmentComponentImpl.pending.java'
s = open(p).read()
for name in ('WeightGraphFragment weightGraphFragment', 'BloodSugarFragment bloodSugarFragment',
             'BloodPressureGraphFragment bloodPressureGraphFragment'):
    a = s.index('    @Override\n    public final void inject(%s) {' % name)
    b = s.index('    }\n', a) + len('    }\n')
    s = s[:a] + s[b:].lstrip('\n')
open(p, 'w').write(s)
PY
git rm -rq pending/measure-graph
