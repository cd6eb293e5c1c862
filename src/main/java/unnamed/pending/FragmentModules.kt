package unnamed.pending

// The three modules of the fragment component that FragmentComponentImpl takes as AppUtils,
// DependencyHolder and AppUtilities and keeps none of. The classes of package unnamed under those
// names (AppUtils.kt, DependencyHolder.kt, AppUtilities.kt: other code) are not in the build yet;
// FragmentComponentImpl and ParentComponent import this package on demand, so those classes take
// the names over once they come in, and these holders are then dropped.

class AppUtils

class DependencyHolder

class AppUtilities
