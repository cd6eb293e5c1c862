package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec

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
