package com.garvavia.goals

import com.garvavia.dependencies.Blueprint
import com.garvavia.goals.model.MeasurementType
import com.garvavia.goals.model.tasks.local.LocalGoalData
import com.garvavia.goals.model.tasks.local.LocalHabitData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.TaskType

/** The goal templates, habits and task blueprints of the assets, read as the app reads them (Moshi). */
class GoalAssetsTest {
    private val moshi = Moshi.Builder().build()

    private fun <T> asset(name: String, type: Class<T>): List<T> =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type))
            .fromJson(File("src/main/assets/$name").readText())!!

    @Test
    fun blueprintsGoalsAndHabitsAgreeWithTheCode() {
        // A task's blueprint id names its action: TaskType finds each blueprint's own action by its id.
        val blueprints = asset("task_blueprints.json", Blueprint::class.java)
        assertEquals(blueprints.map { it.action }, blueprints.map { TaskType.findByBlueprintId(it.id) })

        // Every template is of a known measurement type, and its id is that type's goal id.
        val goals = asset("goals.json", LocalGoalData::class.java)
        assertEquals(goals.map { it.id }, goals.map { MeasurementType.fromName(it.measurementType).id })

        // The habit loader takes each goal of a habit from the templates (it throws for a missing one).
        val habits = asset("habits.json", LocalHabitData::class.java)
        assertTrue(habits.flatMap { it.goalsIds }.all { id -> goals.any { it.id == id } })
    }
}
