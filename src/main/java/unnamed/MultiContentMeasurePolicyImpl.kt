/*
 * Lays out items in lines, with up to two indicator items, for both real measurement and size
 * queries, using the settings in measurePolicy. Each method takes contents from pk1.a on its
 * scope, reads the items from mainContent (through mN.M in h) and one indicator from each of
 * secondContent and thirdContent, and gives the indicators to measurePolicy.f first. h measures
 * items one by one while a Gu0 built from f decides line breaks and where the indicator goes, then
 * it sizes and arranges each line. i binary-searches for a main size, j and l hand the work to
 * measurePolicy.g, and equality depends only on measurePolicy.
 */
package unnamed

class MultiContentMeasurePolicyImpl(val measurePolicy: Vu0) : kk1 {

    /**
     * equals and hashCode both depend only on measurePolicy, so wrappers of equal policies behave
     * as the same key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MultiContentMeasurePolicyImpl) {
            return false
        }
        return measurePolicy == other.measurePolicy
    }

    override fun hashCode(): Int {
        return measurePolicy.hashCode()
    }

    override fun toString(): String {
        return "MultiContentMeasurePolicyImpl(measurePolicy=" + measurePolicy + ')'
    }

    /**
     * Returns the sum of every item's width from measurePolicy.g plus one spacing between each
     * pair, because the loop closes a line only at the last item unless Int.MAX_VALUE items share
     * a line. For widths 10, 20 and 30 with spacing 4, lineWidth grows to 14 and then 38, and the
     * last step yields 38 + 34 - 4 = 68. With no items it returns 0.
     */
    override fun g(intrinsicMeasureScope: lU0, list: List<kU0>, i: Int): Int {
        val contents = pk1.a(intrinsicMeasureScope)
        val flow_measure_policy = measurePolicy
        val secondContent = mN.P(1, contents) as List<*>?
        val firstIndicator = if (secondContent != null) mN.O(secondContent) as kU0? else null
        val thirdContent = mN.P(2, contents) as List<*>?
        val secondIndicator = if (thirdContent != null) mN.O(thirdContent) as kU0? else null
        val constraints = qj.c(0, i, 7)
        // f receives both indicators before any item width is read; an indicator is null when its
        // content is missing.
        flow_measure_policy.f.b(firstIndicator, secondIndicator, constraints)
        var items: List<*> = em0.a
        val mainContent = mN.O(contents) as List<*>?
        if (mainContent != null) {
            items = mainContent
        }
        val spacing = intrinsicMeasureScope.Y0(flow_measure_policy.c)
        val minWidthMeasure = flow_measure_policy.g
        val size = items.size
        var maxWidth = 0
        var lastBreak = 0
        var lineWidth = 0
        var index = 0
        while (index < size) {
            // minWidthMeasure must be an Function3; any other type throws ClassCastException here.
            val itemWidth = ((minWidthMeasure as Function3<Any?, Any?, Any?, Any?>).d(items[index], index, i) as Number).toInt() + spacing
            val next = index + 1
            // next - lastBreak counts the items since the last break, and a line closes only when
            // that count reaches Int.MAX_VALUE or the final item is reached.
            if (next - lastBreak != Int.MAX_VALUE && next != items.size) {
                lineWidth += itemWidth
            } else {
                // The spacing added to the closing item is removed here, since no gap follows it.
                maxWidth = Math.max(maxWidth, lineWidth + itemWidth - spacing)
                lineWidth = 0
                lastBreak = index
            }
            index = next
        }
        return maxWidth
    }

    /**
     * Falls through to the zero-size result at the end when contents is empty, or when maxWidth is
     * 0 and the overflow mode a_4 is not Visible.
     */
    override fun h(measureScope: nk1, list: List<ik1>, constraints: Long): lk1 {
        val contents = pk1.a(measureScope)
        val flow_measure_policy = measurePolicy
        val empty = contents.isEmpty()
        val alignmentLines = fm0.a
        if (!empty) {
            val maxWidth = JT.g(constraints)
            val overflowState = flow_measure_policy.f
            if (maxWidth != 0 || overflowState.a_4 == Nu0.a.Visible) {
                val items = mN.M(contents) as List<*>
                if (items.isEmpty()) {
                    // An empty item list gets its own zero-size result with Vu0$b.d, unlike the
                    // Vu0$a.d used at the end.
                    return measureScope.D0(0, 0, alignmentLines, `Vu0$b`.d)
                }
                val secondContent = mN.P(1, contents) as List<*>?
                val firstIndicator: ik1?
                if (secondContent != null) {
                    firstIndicator = mN.O(secondContent) as ik1?
                } else {
                    firstIndicator = null
                }
                val thirdContent = mN.P(2, contents) as List<*>?
                val secondIndicator: ik1?
                if (thirdContent != null) {
                    secondIndicator = mN.O(thirdContent) as ik1?
                } else {
                    secondIndicator = null
                }
                items.size
                val orientation = IY0.Horizontal
                // Both indicators are measured with the same indicatorConstraints, taken from
                // constraints in the horizontal orientation. They are stored in overflowState.b
                // and overflowState.d, the same object that is later passed to Gu0.
                val indicatorConstraints = aC1.j(aC1.f(10, aC1.e(constraints, orientation)), orientation)
                if (firstIndicator != null) {
                    Mu0.e(firstIndicator, flow_measure_policy, indicatorConstraints, Pu0(overflowState, flow_measure_policy))
                    overflowState.b = firstIndicator
                }
                if (secondIndicator != null) {
                    Mu0.e(secondIndicator, flow_measure_policy, indicatorConstraints, Qu0(overflowState, flow_measure_policy))
                    overflowState.d = secondIndicator
                }
                val iterator = items.iterator()
                val orientedConstraints = aC1.e(constraints, orientation)
                // lines starts with room for 16 results and receives one result per finished line.
                val lines = Ps1<lk1?>(arrayOfNulls<lk1>(16))
                val mainAxisMax = JT.h(orientedConstraints)
                var mainAxisSize = JT.j(orientedConstraints)
                val crossAxisMax = JT.g(orientedConstraints)
                val placeables = es1<NJ1?>()
                val measurables = ArrayList<ik1>()
                // Both spacings are rounded up with ceil after E0, so a value of 7.2 becomes 8.
                val mainSpacing = Math.ceil(measureScope.E0(flow_measure_policy.c).toDouble()).toFloat().toInt()
                val crossSpacing = Math.ceil(measureScope.E0(flow_measure_policy.e).toDouble()).toFloat().toInt()
                val subsetConstraints = qj.b(0, mainAxisMax, 0, crossAxisMax)
                val childConstraints = aC1.j(aC1.f(14, subsetConstraints), orientation)
                val placeableRef = MU1<NJ1?>()
                // info exists only when the iterator is an eV. Only then does j receive space
                // figures: first the full main and cross maxima here, and later the space left
                // after each item.
                val info: Em0?
                if (iterator is eV) {
                    measureScope.j(mainAxisMax)
                    measureScope.j(crossAxisMax)
                    info = Em0(8)
                } else {
                    info = null
                }
                var nextItem: ik1?
                if (!iterator.hasNext()) {
                    nextItem = null
                } else {
                    nextItem = Mu0.f(iterator, info)
                }
                val nextSize: iT0?
                if (nextItem != null) {
                    val packed: Long
                    // When LF2.f of LF2.d(item) is 0, the item is measured now with
                    // childConstraints and its placeable is kept in placeableRef. Otherwise only
                    // its sizes are taken from Mu0.d and Mu0.b, and no placeable is made.
                    if (LF2.f(LF2.d(nextItem)) == 0.0f) {
                        LF2.d(nextItem)
                        val placeable = nextItem.y(childConstraints)
                        placeableRef.a = placeable
                        // Sizes travel packed in one Long and are read back with the main size in
                        // the upper 32 bits and the cross size in the lower 32.
                        packed = iT0.a(flow_measure_policy.e(placeable), flow_measure_policy.d(placeable))
                    } else {
                        val mainSize = Mu0.d(nextItem, true, Int.MAX_VALUE)
                        packed = iT0.a(mainSize, Mu0.b(nextItem, true, mainSize))
                    }
                    nextSize = iT0(packed)
                } else {
                    nextSize = null
                }
                // The first item's main size carries no spacing, while each later item has
                // mainSpacing added when it is measured.
                var nextMainSize: Int? = if (nextSize != null) (nextSize.a shr 32).toInt() else null
                var nextCrossSize: Int? = if (nextSize != null) (nextSize.a and 0xffffffffL).toInt() else null
                val lineEnds = ds1()
                val lineCrossSizes = ds1()
                val blocks = Gu0(flow_measure_policy.f, orientedConstraints, mainSpacing, crossSpacing)
                // The loop runs only while wrapInfo.b is false, and wrapInfo.a closes the current
                // line. If wrapInfo.b is already true here, no item is placed and only the
                // indicator from blocks.a may be added.
                var wrapInfo = blocks.b(iterator.hasNext(), 0, iT0.a(mainAxisMax, crossAxisMax), nextSize, 0, 0, 0, false, false)
                var indicatorInfo: Gu0.a? = if (wrapInfo.b) blocks.a(wrapInfo, nextSize != null, -1, 0, mainAxisMax, 0) else null
                var leftSpace = mainAxisMax
                var lineCrossSize = 0
                var lineMainSize = 0
                var lastBreak = 0
                var crossOffset = 0
                var lineIndex = 0
                var leftCrossSpace = crossAxisMax
                var index = 0
                // Places the items of the first content line by line until they run out or the layout is full.
                while (!wrapInfo.b && nextItem != null) {
                    // Both values are non-null here, because they come from the same measurement
                    // that made nextItem non-null.
                    val itemMainSize = nextMainSize!!
                    lineCrossSize = Math.max(lineCrossSize, nextCrossSize!!)
                    // With mainAxisMax 100 and spacing 8, two items of main size 40 leave
                    // leftSpace at 60 and then 12. The second item is charged 48 including its
                    // gap, so lineMainSize reaches 88.
                    leftSpace -= itemMainSize
                    lineMainSize += itemMainSize
                    val nextIndex = index + 1
                    measurables.add(nextItem)
                    // A null is stored for each item that was sized without being measured.
                    placeables.i(index, placeableRef.a)
                    val itemsInLine = nextIndex - lastBreak
                    val fitsInLine = itemsInLine < Int.MAX_VALUE
                    if (info != null) {
                        var mainAvailable: Int
                        // While itemsInLine is below Int.MAX_VALUE, j gets the main space left
                        // after the next gap (floored at 0) and the cross space still free.
                        // Otherwise it gets the whole main axis and the cross space below this
                        // line and its spacing.
                        if (fitsInLine) {
                            mainAvailable = leftSpace - mainSpacing
                            if (mainAvailable < 0) {
                                mainAvailable = 0
                            }
                        } else {
                            mainAvailable = mainAxisMax
                        }
                        measureScope.j(mainAvailable)
                        var crossAvailable: Int
                        if (fitsInLine) {
                            crossAvailable = leftCrossSpace
                        } else {
                            crossAvailable = leftCrossSpace - lineCrossSize - crossSpacing
                            if (crossAvailable < 0) {
                                crossAvailable = 0
                            }
                        }
                        measureScope.j(crossAvailable)
                    }
                    if (!iterator.hasNext()) {
                        nextItem = null
                    } else {
                        nextItem = Mu0.f(iterator, info)
                    }
                    // Cleared so that an item sized without measuring does not inherit the
                    // previous item's placeable.
                    placeableRef.a = null
                    val measuredSize: iT0?
                    if (nextItem != null) {
                        val packed: Long
                        if (LF2.f(LF2.d(nextItem)) == 0.0f) {
                            LF2.d(nextItem)
                            val placeable = nextItem.y(childConstraints)
                            placeableRef.a = placeable
                            packed = iT0.a(flow_measure_policy.e(placeable), flow_measure_policy.d(placeable))
                        } else {
                            val mainSize = Mu0.d(nextItem, true, Int.MAX_VALUE)
                            packed = iT0.a(mainSize, Mu0.b(nextItem, true, mainSize))
                        }
                        measuredSize = iT0(packed)
                    } else {
                        measuredSize = null
                    }
                    if (measuredSize != null) {
                        nextMainSize = (measuredSize.a shr 32).toInt() + mainSpacing
                    } else {
                        nextMainSize = null
                    }
                    if (measuredSize != null) {
                        nextCrossSize = (measuredSize.a and 0xffffffffL).toInt()
                    } else {
                        nextCrossSize = null
                    }
                    val hasNext = iterator.hasNext()
                    val leftSpaceSize = iT0.a(leftSpace, leftCrossSpace)
                    val nextItemSize: iT0?
                    if (measuredSize == null) {
                        nextItemSize = null
                    } else {
                        nextItemSize = iT0(iT0.a(nextMainSize!!, nextCrossSize!!))
                    }
                    // blocks.b sees the next item's size including its leading gap, the space left
                    // in the line, the line index and the line's cross extent. Its answer decides
                    // whether the loop stops or the line closes.
                    wrapInfo = blocks.b(hasNext, itemsInLine, leftSpaceSize, nextItemSize, lineIndex, crossOffset, lineCrossSize, false, false)
                    if (wrapInfo.a) {
                        // mainAxisSize keeps the widest finished line but never exceeds
                        // mainAxisMax.
                        mainAxisSize = Math.min(Math.max(mainAxisSize, lineMainSize), mainAxisMax)
                        val lineCrossEnd = crossOffset + lineCrossSize
                        indicatorInfo = blocks.a(wrapInfo, measuredSize != null, lineIndex, lineCrossEnd, leftSpace, itemsInLine)
                        lineCrossSizes.b(lineCrossSize)
                        // For crossAxisMax 200, a first line of cross size 30 and crossSpacing 10,
                        // the next line starts at crossOffset 40 with 160 of cross space left.
                        leftCrossSpace = crossAxisMax - lineCrossEnd - crossSpacing
                        // lineEnds holds each line's exclusive end index into measurables, and
                        // lineCrossSizes holds that line's cross size at the same position.
                        lineEnds.b(nextIndex)
                        // The item that opens the next line needs no leading gap, so its spacing
                        // is taken back off.
                        nextMainSize = if (nextMainSize != null) nextMainSize - mainSpacing else null
                        lineIndex++
                        crossOffset = lineCrossEnd + crossSpacing
                        lastBreak = nextIndex
                        lineCrossSize = 0
                        lineMainSize = 0
                        leftSpace = mainAxisMax
                    }
                    index = nextIndex
                }
                // The indicator becomes the last measurable. If it shares the last line, that
                // line's end grows by one and its cross size rises to the indicator's if larger;
                // otherwise the indicator forms a line of its own.
                if (indicatorInfo != null) {
                    measurables.add(indicatorInfo.a)
                    placeables.i(measurables.size - 1, indicatorInfo.b)
                    val lastLine = lineEnds.b - 1
                    val inLastLine = indicatorInfo.d
                    val indicatorSize = indicatorInfo.c
                    if (inLastLine) {
                        lineCrossSizes.e(lastLine, Math.max(lineCrossSizes.a(lastLine), (indicatorSize and 0xffffffffL).toInt()))
                        val count = lineEnds.b
                        if (count == 0) {
                            throw NoSuchElementException("IntList is empty.")
                        }
                        lineEnds.e(lastLine, lineEnds.a[count - 1] + 1)
                    } else {
                        lineCrossSizes.b((indicatorSize and 0xffffffffL).toInt())
                        val count = lineEnds.b
                        // If no line was recorded, reading the last end throws
                        // NoSuchElementException.
                        if (count == 0) {
                            throw NoSuchElementException("IntList is empty.")
                        }
                        lineEnds.b(lineEnds.a[count - 1] + 1)
                    }
                }
                val measurableCount = measurables.size
                val placeableArray = arrayOfNulls<NJ1>(measurableCount)
                for (k in 0 until measurableCount) {
                    placeableArray[k] = placeables.c(k)
                }
                val crossAxisPositions = IntArray(lineEnds.b)
                val lineSizes = IntArray(lineEnds.b)
                val ends = lineEnds.a
                val lineCount = lineEnds.b
                var line = 0
                var startIndex = 0
                var totalCrossSize = 0
                // Each line covers measurables from the previous end up to its own end and is
                // sized by R1.d with its recorded cross size. Its height adds to totalCrossSize,
                // and mainAxisSize grows to the widest width R1.d reports.
                while (line < lineCount) {
                    val endIndex = ends[line]
                    val crossSize = lineCrossSizes.a(line)
                    val result = R1.d(flow_measure_policy, mainAxisSize, JT.i(subsetConstraints), JT.h(subsetConstraints), crossSize, mainSpacing, measureScope, measurables, placeableArray, startIndex, endIndex, crossAxisPositions, line)
                    val width = result.width
                    lineSizes[line] = result.height
                    totalCrossSize += lineSizes[line]
                    mainAxisSize = Math.max(mainAxisSize, width)
                    lines.d(result)
                    line++
                    startIndex = endIndex
                }
                // When lines.q() holds, both totals reset to 0.
                if (lines.q()) {
                    mainAxisSize = 0
                    totalCrossSize = 0
                }
                val arrangement = flow_measure_policy.b
                val arrangementSpacing = measureScope.Y0(arrangement.a())
                // Adds one arrangement spacing between lines. With lines.g of 3, heights 20, 30
                // and 20, and spacing 10, the total is 2 * 10 + 70 = 90 before UQ1.r applies JT.i
                // and JT.g of orientedConstraints.
                val crossAxisTotal = UQ1.r((lines.g - 1) * arrangementSpacing + totalCrossSize, JT.i(orientedConstraints), JT.g(orientedConstraints))
                // Runs only after every line is sized, so arrangement.c works from final heights
                // in lineSizes when it fills crossAxisPositions.
                arrangement.c(measureScope, crossAxisTotal, lineSizes, crossAxisPositions)
                return measureScope.D0(UQ1.r(mainAxisSize, JT.j(orientedConstraints), JT.h(orientedConstraints)), crossAxisTotal, alignmentLines, Lu0(lines))
            }
        }
        return measureScope.D0(0, 0, alignmentLines, `Vu0$a`.d)
    }

    /**
     * Searches for a main size at which Mu0.c reports the cross size i, with its lower 32 bits at
     * least minItems. The search starts from all items on one line, and if the tallest item
     * already equals i, that single-line size is returned at once. For main sizes 30, 50 and 20
     * with spacing 10, the search runs from low 50 to high 120 and tries 85 first. It returns 0
     * when there are no items.
     */
    override fun i(intrinsicMeasureScope: lU0, list: List<kU0>, i: Int): Int {
        var result = 0
        val contents = pk1.a(intrinsicMeasureScope)
        val flow_measure_policy = measurePolicy
        val secondContent = mN.P(1, contents) as List<*>?
        val firstIndicator = if (secondContent != null) mN.O(secondContent) as kU0? else null
        val thirdContent = mN.P(2, contents) as List<*>?
        val secondIndicator = if (thirdContent != null) mN.O(thirdContent) as kU0? else null
        val constraints = qj.c(0, i, 7)
        flow_measure_policy.f.b(firstIndicator, secondIndicator, constraints)
        var items: List<*> = em0.a
        val mainContent = mN.O(contents) as List<*>?
        if (mainContent != null) {
            items = mainContent
        }
        val mainSpacing = intrinsicMeasureScope.Y0(flow_measure_policy.c)
        val crossSpacing = intrinsicMeasureScope.Y0(flow_measure_policy.e)
        val overflowState = flow_measure_policy.f
        val mainAxisMeasure = flow_measure_policy.i
        val crossAxisMeasure = flow_measure_policy.h
        if (!items.isEmpty()) {
            val mainSizes = IntArray(items.size)
            val crossSizes = IntArray(items.size)
            val count = items.size
            for (index in 0 until count) {
                val item = items[index]
                // Each item's cross size is requested at the main size just computed for it, so
                // the two measures must be called in this order.
                val mainSize = ((mainAxisMeasure as Function3<Any?, Any?, Any?, Any?>).d(item, index, i) as Number).toInt()
                mainSizes[index] = mainSize
                crossSizes[index] = ((crossAxisMeasure as Function3<Any?, Any?, Any?, Any?>).d(item, index, mainSize) as Number).toInt()
            }
            val indicatorCount: Int
            // A List size cannot exceed Int.MAX_VALUE, so only the middle branch can match: it
            // gives 1 for ExpandOrCollapseIndicator and 0 otherwise.
            if (Int.MAX_VALUE < items.size && (overflowState.a_4 == Nu0.a.ExpandIndicator || overflowState.a_4 == Nu0.a.ExpandOrCollapseIndicator)) {
                indicatorCount = 1
            } else if (Int.MAX_VALUE >= items.size) {
                indicatorCount = if (overflowState.a_4 == Nu0.a.ExpandOrCollapseIndicator) 1 else 0
            } else {
                indicatorCount = 0
            }
            // minItems therefore equals items.size whenever the list is shorter than Int.MAX_VALUE
            // - indicatorCount.
            val minItems = Math.min(Int.MAX_VALUE - indicatorCount, items.size)
            var totalMainSize = 0
            for (k in mainSizes.indices) {
                totalMainSize += mainSizes[k]
            }
            // result starts as the single-line main size, which is the upper bound of the search.
            result = (items.size - 1) * mainSpacing + totalMainSize
            if (crossSizes.isEmpty()) {
                throw NoSuchElementException()
            }
            var crossSize = crossSizes[0]
            for (k in 1 until crossSizes.size) {
                val value = crossSizes[k]
                if (crossSize < value) {
                    crossSize = value
                }
            }
            if (mainSizes.isEmpty()) {
                throw NoSuchElementException()
            }
            // low is the largest single main size, so no trial size is narrower than the widest
            // item.
            var low = mainSizes[0]
            for (k in 1 until mainSizes.size) {
                val value = mainSizes[k]
                if (low < value) {
                    low = value
                }
            }
            var high = result
            // Binary search over the main axis size until the measured cross axis size matches i.
            while (low <= high && crossSize != i) {
                result = (low + high) / 2
                // Mu0.c returns a packed Long for each trial size: the upper 32 bits are read as
                // the cross size reached, and the lower 32 bits are compared with minItems.
                val packed = Mu0.c(items, Ju0(mainSizes), Ku0(crossSizes), result, mainSpacing, crossSpacing, overflowState)
                crossSize = (packed shr 32).toInt()
                // A fit shorter than i moves the search toward smaller sizes, an exact fit returns
                // at once, and anything else moves the search up; once low passes high, low is
                // returned.
                if (crossSize <= i && (packed and 0xffffffffL).toInt() >= minItems) {
                    if (crossSize >= i) {
                        return result
                    }
                    high = result - 1
                } else {
                    low = result + 1
                    if (low > high) {
                        return low
                    }
                }
            }
            // If the loop ends without an exact fit, the last midpoint tried is returned, or the
            // single-line size if no trial ran.
            return result
        }
        return result
    }

    /**
     * Gives the indicators to f with constraints from qj.c(i, 0, 13), then returns measurePolicy.g
     * for the items, i, both spacings and f.
     */
    override fun j(intrinsicMeasureScope: lU0, list: List<kU0>, i: Int): Int {
        val contents = pk1.a(intrinsicMeasureScope)
        val flow_measure_policy = measurePolicy
        val secondContent = mN.P(1, contents) as List<*>?
        val firstIndicator = if (secondContent != null) mN.O(secondContent) as kU0? else null
        val thirdContent = mN.P(2, contents) as List<*>?
        val secondIndicator = if (thirdContent != null) mN.O(thirdContent) as kU0? else null
        val constraints = qj.c(i, 0, 13)
        flow_measure_policy.f.b(firstIndicator, secondIndicator, constraints)
        val emptyItems = em0.a
        val mainContent = mN.O(contents) as List<*>?
        return flow_measure_policy.g(if (mainContent == null) emptyItems else mainContent, i, intrinsicMeasureScope.Y0(flow_measure_policy.c), intrinsicMeasureScope.Y0(flow_measure_policy.e), flow_measure_policy.f)
    }

    /**
     * Has the same body as j, so the two must be edited together to keep their answers equal.
     */
    override fun l(intrinsicMeasureScope: lU0, list: List<kU0>, i: Int): Int {
        val contents = pk1.a(intrinsicMeasureScope)
        val flow_measure_policy = measurePolicy
        val secondContent = mN.P(1, contents) as List<*>?
        val firstIndicator = if (secondContent != null) mN.O(secondContent) as kU0? else null
        val thirdContent = mN.P(2, contents) as List<*>?
        val secondIndicator = if (thirdContent != null) mN.O(thirdContent) as kU0? else null
        val constraints = qj.c(i, 0, 13)
        flow_measure_policy.f.b(firstIndicator, secondIndicator, constraints)
        val emptyItems = em0.a
        val mainContent = mN.O(contents) as List<*>?
        return flow_measure_policy.g(if (mainContent == null) emptyItems else mainContent, i, intrinsicMeasureScope.Y0(flow_measure_policy.c), intrinsicMeasureScope.Y0(flow_measure_policy.e), flow_measure_policy.f)
    }
}
