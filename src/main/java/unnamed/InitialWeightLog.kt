package unnamed

/**
 * Initial weight log entry.
 *
 * @property unit The unit the weight is given in
 * @property weight The initial weight value as a string
 */
data class InitialWeightLog(val unit: String, val weight: String)
