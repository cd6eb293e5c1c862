package com.garvavia.pushNotifications

import com.garvavia.dependencies.Blueprint
import unnamed.BlueprintDataList
import unnamed.TaskType

/** The task blueprints read from the app's assets, under the names the reminders read them by. */
val BlueprintDataList.blueprints: List<Blueprint> get() = list
val Blueprint.type: TaskType get() = action
val Blueprint.metadataActivityId: Int? get() = actionMetadata?.toIntOrNull()
