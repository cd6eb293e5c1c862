package unnamed

import com.garvavia.shared.view.GraphBloodPressureView
import com.garvavia.shared.view.GraphBowelMovementView
import com.garvavia.shared.view.GraphWeightView

/** How the view component injects the weight, blood pressure and bowel movement graphs (their bases ask it). */
interface GraphViewInjector {
    fun inject(view: GraphWeightView)

    fun inject(view: GraphBloodPressureView)

    fun inject(view: GraphBowelMovementView)
}

