package unnamed

/** What a log explanation shows before the first log of a series: one screen, or pages of screens. */
interface ExplanationData

/** An explanation of one screen. */
interface ExplanationScreenData : ExplanationData

/** One page of an explanation of several pages. */
interface ExplanationScreen
