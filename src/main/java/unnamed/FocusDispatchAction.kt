/*
 * An adapter whose invoke picks one of seven actions by switchId and applies it to the bound
 * target. Six branches are short view-model actions: they post navigation events, log analytics or
 * launch coroutines. Case 2 flushes pending focus work in three passes over set-like collections,
 * each scanned group by group through its metadata words. The property pass collects focus
 * targets. The event pass either delivers a focus state or defers to a collected target. The
 * target pass recomputes each target and notifies ancestors. Each set is cleared after its pass,
 * then the owner commits, and any set that is still non-empty is reported as unprocessed.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.ui.home.HomeViewModel

// 0x8080808080808080: the high bit of each of the eight bytes in a metadata word.
private const val GROUP_HIGH_BITS = -0x7f7f7f7f7f7f7f80L

/**
 * switchId selects the branch in invoke; the inherited target is the bound receiver and is cast to
 * the type that branch needs, so a mismatched target throws ClassCastException.
 */
class FocusDispatchAction(
    arity: Int,
    functionReference: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val switchId: Int
) : FunctionReferenceImpl(arity, functionReference, owner, name, signature, flags), Function0<Any?> {

    /**
     * Every branch returns the shared unit instance; any switchId outside 0..5 falls into the else
     * branch and casts the target to HomeViewModel.
     */
    override fun invoke(): Any? {
        when (switchId) {
            0 -> {
                val viewModel = target as RecipesViewModel
                // Case 0 only offers the filter-recipe event to the view model's navigationEvents;
                // nothing else is touched.
                viewModel.navigationEvents.trySend(RecipeNavigationEvent.NavigateToFilterRecipe.INSTANCE)
                return UnitAfterAction.INSTANCE
            }

            1 -> {
                val viewModel = target as DiscoverViewModel
                // The course web view event is offered before the analytics call, so navigation is
                // requested even if logging then throws.
                viewModel.navigationEvents.trySend(
                    NavigationDestination2.NavigateToCourseWebView(null, null)
                )
                val analyticsTracker = viewModel.analyticsTracker
                val params = MapFactory.mapOf(KeyValuePair("content_type", "course"))
                // The tracker's logger is cast to EventLogger2 and the event carries a single
                // content_type = course pair.
                AnalyticsEvents.logEvent(
                    analyticsTracker.logger as EventLogger2,
                    "Learn View All",
                    params
                )
                return UnitAfterAction.INSTANCE
            }

            2 -> {
                // Case 2. The pass order is required: the event pass reads the focusTargets filled
                // by the property pass, and the target pass reads the invalidatedEventTargets
                // filled by the event pass.
                val invalidator = target as FocusInvalidator
                val focusProperties = invalidator.focusProperties
                val propertyElements = focusProperties.elements
                val propertyMetadata = focusProperties.metadata
                // The final metadata word is never scanned as a group; with fewer than two words
                // lastGroup is negative and the whole scan is skipped.
                val propertyLastGroup = propertyMetadata.size - 2
                val focusTargets = invalidator.focusTargets
                if (propertyLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = propertyMetadata[group]
                        // Per byte, (inv shl 7) and slots keeps the high bit only where bit 7 is
                        // set and bit 0 is clear. The group is skipped only when all eight bytes
                        // match, and such bytes are never below 128. Example: a word of eight 0x80
                        // bytes yields exactly GROUP_HIGH_BITS and is skipped.
                        if ((slots.inv() shl 7 and slots and GROUP_HIGH_BITS) != GROUP_HIGH_BITS) {
                            // For earlier groups, group - lastGroup is negative, its inverse is
                            // non-negative and ushr 31 gives 0, so 8 slots are read. At the last
                            // group the difference is 0, inv gives -1 and ushr 31 gives 1, so 7
                            // slots are read. Example: with lastGroup 3, groups 0-2 read 8 slots
                            // and group 3 reads 7.
                            val slotCount = 8 - (group - propertyLastGroup).inv().ushr(31)
                            for (slot in 0 until slotCount) {
                                // Only the low byte is tested, and slots shifts right after each
                                // slot; a byte below 128 means elements[group * 8 + slot] is read,
                                // e.g. group 2, slot 5 reads index 21.
                                if ((slots and 0xffL) < 128L) {
                                    val propertiesNode: ModifierNodeHolder =
                                        propertyElements[(group shl 3) + slot] as FocusPropertiesNode
                                    // Detached properties nodes are skipped entirely; the child
                                    // walk below refuses an unattached node.
                                    if (propertiesNode.getNode().isAttached) {
                                        // Focus targets on the node itself and its delegates.
                                        var node: Modifier.Node? = propertiesNode.getNode()
                                        // Pending nodes for the self-and-delegates walk; the stack
                                        // is allocated only when a delegating node has a second
                                        // matching delegate.
                                        var stack: EntryTable<Modifier.Node>? = null
                                        while (node != null) {
                                            if (node is FocusTargetNode) {
                                                // A FocusTargetNode is collected and its delegates
                                                // are not searched.
                                                focusTargets.add(node)
                                            } else if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
                                                // The delegate chain is followed through child
                                                // links, counting delegates with kind bit 0x400. The
                                                // first match replaces node. A second match pushes
                                                // that replacement and the new delegate onto the
                                                // stack, and later matches push only themselves.
                                                var delegate: Modifier.Node? = node.delegate
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            node = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = EntryTable<Modifier.Node>(arrayOfNulls(16))
                                                            }
                                                            if (node != null) {
                                                                stack.add(node)
                                                                node = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                // With exactly one match the walk continues with
                                                // that delegate and the stack is untouched. With
                                                // zero or several matches it falls through to pop
                                                // the next pending node.
                                                if (matches == 1) {
                                                    continue
                                                }
                                            }
                                            // The walk ends when popOrNull yields no further node.
                                            node = ComposeNodes.popOrNull(stack)
                                        }

                                        // Attachment is checked again before the child walk, which
                                        // throws for an unattached node.
                                        if (!propertiesNode.getNode().isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }

                                        // Nearest focus targets among the children.
                                        val branches = EntryTable<Modifier.Node>(arrayOfNulls(16))
                                        // The walk starts from the node's child link; when that is
                                        // null, ComposeNodes.addChildren seeds branches from the
                                        // node instead.
                                        val firstChild = propertiesNode.getNode().child
                                        if (firstChild == null) {
                                            ComposeNodes.addChildren(branches, propertiesNode.getNode())
                                        } else {
                                            branches.add(firstChild)
                                        }
                                        while (branches.isNotEmpty()) {
                                            // Removing the last entry makes branches a stack, so
                                            // branches are visited depth first.
                                            val branch = branches.removeAt(branches.size - 1) as Modifier.Node
                                            // When aggregateChildKindSet lacks bit 0x400, this
                                            // branch's chain is not walked and only what
                                            // addChildren adds from it is queued.
                                            if ((branch.aggregateChildKindSet and 0x400) == 0) {
                                                ComposeNodes.addChildren(branches, branch)
                                                continue
                                            }
                                            var child: Modifier.Node? = branch
                                            // Moves down by child links to the first node with bit
                                            // 0x400 and expands it through its delegates as in the
                                            // self walk.
                                            while (child != null) {
                                                if ((child.kindSet and 0x400) != 0) {
                                                    var current: Modifier.Node? = child
                                                    var nested: EntryTable<Modifier.Node>? = null
                                                    while (current != null) {
                                                        if (current is FocusTargetNode) {
                                                            focusTargets.add(current)
                                                        } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                                            var delegate: Modifier.Node? = current.delegate
                                                            var matches = 0
                                                            while (delegate != null) {
                                                                if ((delegate.kindSet and 0x400) != 0) {
                                                                    if (++matches == 1) {
                                                                        current = delegate
                                                                    } else {
                                                                        if (nested == null) {
                                                                            nested = EntryTable<Modifier.Node>(arrayOfNulls(16))
                                                                        }
                                                                        if (current != null) {
                                                                            nested.add(current)
                                                                            current = null
                                                                        }
                                                                        nested.add(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.child
                                                            }
                                                            if (matches == 1) {
                                                                continue
                                                            }
                                                        }
                                                        current = ComposeNodes.popOrNull(nested)
                                                    }
                                                    // Only the first matching node on a chain is
                                                    // expanded; nodes below it are not visited from this
                                                    // branch.
                                                    break
                                                }
                                                child = child.child
                                            }
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == propertyLastGroup) {
                            break
                        }
                        group++
                    }
                }
                // The properties set is cleared whether or not its nodes were attached or yielded
                // targets.
                focusProperties.clear()

                // Second pass: each pending event node either receives onFocusEvent now or leaves
                // delivery to the target pass.
                val focusEvents = invalidator.focusEvents
                val eventElements = focusEvents.elements
                val eventMetadata = focusEvents.metadata
                val eventLastGroup = eventMetadata.size - 2
                val invalidatedEventTargets = invalidator.invalidatedEventTargets
                if (eventLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = eventMetadata[group]
                        if ((slots.inv() shl 7 and slots and GROUP_HIGH_BITS) != GROUP_HIGH_BITS) {
                            val slotCount = 8 - (group - eventLastGroup).inv().ushr(31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val eventNode = eventElements[(group shl 3) + slot] as FocusEventNode
                                    if (!eventNode.getNode().isAttached) {
                                        // A detached event node gets Inactive at once, with no
                                        // tree walk.
                                        eventNode.onFocusEvent(FocusState.Inactive)
                                    } else {
                                        var node: Modifier.Node? = eventNode.getNode()
                                        // Set once a second FocusTargetNode is met, because
                                        // focusTarget is already non-null at that point.
                                        var hasMultipleTargets = false
                                        // Stays true unless a target that is itself invalidated sends the event later.
                                        var needsEvent = true
                                        var focusTarget: FocusTargetNode? = null
                                        var stack: EntryTable<Modifier.Node>? = null
                                        while (node != null) {
                                            if (node is FocusTargetNode) {
                                                if (focusTarget != null) {
                                                    hasMultipleTargets = true
                                                }
                                                // focusTargets still holds what the property pass
                                                // collected, so a match records the target for the
                                                // third pass and suppresses delivery here.
                                                if (focusTargets.contains(node)) {
                                                    invalidatedEventTargets.add(node)
                                                    needsEvent = false
                                                }
                                                // focusTarget ends as the last target met in walk
                                                // order.
                                                focusTarget = node
                                            } else if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
                                                var delegate: Modifier.Node? = node.delegate
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            node = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = EntryTable<Modifier.Node>(arrayOfNulls(16))
                                                            }
                                                            if (node != null) {
                                                                stack.add(node)
                                                                node = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (matches == 1) {
                                                    continue
                                                }
                                            }
                                            node = ComposeNodes.popOrNull(stack)
                                        }

                                        // The same child walk as in the property pass follows,
                                        // feeding the same target bookkeeping instead of
                                        // collecting targets.
                                        if (!eventNode.getNode().isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }

                                        val branches = EntryTable<Modifier.Node>(arrayOfNulls(16))
                                        val firstChild = eventNode.getNode().child
                                        if (firstChild == null) {
                                            ComposeNodes.addChildren(branches, eventNode.getNode())
                                        } else {
                                            branches.add(firstChild)
                                        }
                                        while (branches.isNotEmpty()) {
                                            val branch = branches.removeAt(branches.size - 1) as Modifier.Node
                                            if ((branch.aggregateChildKindSet and 0x400) == 0) {
                                                ComposeNodes.addChildren(branches, branch)
                                            } else {
                                                var child: Modifier.Node? = branch
                                                while (child != null) {
                                                    if ((child.kindSet and 0x400) != 0) {
                                                        var current: Modifier.Node? = child
                                                        var nested: EntryTable<Modifier.Node>? = null
                                                        while (current != null) {
                                                            if (current is FocusTargetNode) {
                                                                if (focusTarget != null) {
                                                                    hasMultipleTargets = true
                                                                }
                                                                if (focusTargets.contains(current)) {
                                                                    invalidatedEventTargets.add(current)
                                                                    needsEvent = false
                                                                }
                                                                focusTarget = current
                                                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                                                var delegate: Modifier.Node? = current.delegate
                                                                var matches = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                                        if (++matches == 1) {
                                                                            current = delegate
                                                                        } else {
                                                                            if (nested == null) {
                                                                                nested = EntryTable<Modifier.Node>(arrayOfNulls(16))
                                                                            }
                                                                            if (current != null) {
                                                                                nested.add(current)
                                                                                current = null
                                                                            }
                                                                            nested.add(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.child
                                                                }
                                                                if (matches == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            current = ComposeNodes.popOrNull(nested)
                                                        }
                                                        break
                                                    }
                                                    child = child.child
                                                }
                                            }
                                        }

                                        // Example: one uninvalidated target gives its M1() state,
                                        // or Inactive when M1() is null; two or more targets give
                                        // combinedFocusState of the event node; none gives
                                        // Inactive.
                                        if (needsEvent) {
                                            val focusState: FocusState
                                            if (hasMultipleTargets) {
                                                focusState = FocusEventDispatch.combinedFocusState(eventNode)
                                            } else if (focusTarget != null) {
                                                focusState = focusTarget.M1() ?: FocusState.Inactive
                                            } else {
                                                focusState = FocusState.Inactive
                                            }
                                            eventNode.onFocusEvent(focusState)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == eventLastGroup) {
                            break
                        }
                        group++
                    }
                }
                // Cleared only after every event node has been handled or deferred.
                focusEvents.clear()

                // Third pass over the targets collected in the first pass.
                val targetElements = focusTargets.elements
                val targetMetadata = focusTargets.metadata
                val targetLastGroup = targetMetadata.size - 2
                if (targetLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = targetMetadata[group]
                        if ((slots.inv() shl 7 and slots and GROUP_HIGH_BITS) != GROUP_HIGH_BITS) {
                            val slotCount = 8 - (group - targetLastGroup).inv().ushr(31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val targetNode = targetElements[(group shl 3) + slot] as FocusTargetNode
                                    // Detached targets are skipped, and P1 is not run for them.
                                    if (targetNode.isAttached) {
                                        val previousState = targetNode.M1()
                                        targetNode.P1()
                                        // Ancestors are notified when M1() differs after P1 or
                                        // when the event pass deferred to this target, e.g. an
                                        // unchanged state is still reported if the target is in
                                        // invalidatedEventTargets.
                                        if (previousState != targetNode.M1() || invalidatedEventTargets.contains(targetNode)) {
                                            FocusEventDispatch.notifyFocusAncestors(targetNode)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == targetLastGroup) {
                            break
                        }
                        group++
                    }
                }
                // Both target sets are cleared before commit, so commit starts with no pending
                // targets.
                focusTargets.clear()
                invalidatedEventTargets.clear()
                invalidator.owner.commit()
                // Entries added after a set was cleared, whether by later passes or by the commit,
                // are reported as unprocessed through BulletinBinder.throwIllegalState.
                if (!focusProperties.isEmpty()) {
                    BulletinBinder.throwIllegalState("Unprocessed FocusProperties nodes")
                }

                if (!focusEvents.isEmpty()) {
                    BulletinBinder.throwIllegalState("Unprocessed FocusEvent nodes")
                }

                if (!focusTargets.isEmpty()) {
                    BulletinBinder.throwIllegalState("Unprocessed FocusTarget nodes")
                }

                return UnitAfterAction.INSTANCE
            }

            3 -> {
                val viewModel = target as PhoneInputViewModel
                // Case 3 launches MobileNumberLoginActionCoroutine in the view model's scope,
                // passing its coroutineScope value, and returns right after the launch call.
                ResponseMapper.launchWithDefaults(
                    ViewModelScopeKt.viewModelScope(viewModel),
                    viewModel.coroutineScope,
                    null,
                    MobileNumberLoginActionCoroutine(viewModel, null),
                    2
                )
                return UnitAfterAction.INSTANCE
            }

            4 -> {
                val viewModel = target as LoadRecipesViewModel
                // Case 4 launches LoadRecipesContinuation the same way as case 3.
                ResponseMapper.launchWithDefaults(
                    ViewModelScopeKt.viewModelScope(viewModel),
                    viewModel.coroutineScope,
                    null,
                    LoadRecipesContinuation(viewModel, null),
                    2
                )
                return UnitAfterAction.INSTANCE
            }

            5 -> {
                val viewModel = target as PrescriptionConfirmationViewModel
                // Case 5 logs the success event before offering the home-screen event to
                // sideEffects.
                EventLogger2.Defaults.logWithDefaults(
                    viewModel.navigator.logger,
                    "Represcription Success",
                    null,
                    6
                )
                viewModel.sideEffects.trySend(HomeNavigationEvent.NavigateToHomeScreen.INSTANCE)
                return UnitAfterAction.INSTANCE
            }

            else -> {
                val viewModel = target as HomeViewModel
                // The log-meal event carries the Compass route and the selected date converted to
                // epoch millis by the view model's dateHelper.
                viewModel.uiEvents.trySend(
                    NavigationEvent26.NavigateToLog(
                        TaskNavigationEvent.NavigateToLogMeal(
                            MealLogEntryRoute.Compass,
                            viewModel.dateHelper.toEpochMillis(viewModel.selectedDate)
                        )
                    )
                )
                return UnitAfterAction.INSTANCE
            }
        }
    }
}
