package unnamed

/**
 * 値の型 T を [TwoWayConverter] でベクトル化したアニメーション仕様を作る。
 */
interface StateMapper3<T> {

    /**
     * [converter] を使って [VectorizedAnimationSpec] を作成する。
     */
    fun <V : AnimationVector> mapState(
        converter: TwoWayConverter<T, V>,
    ): VectorizedAnimationSpec<V>
}
