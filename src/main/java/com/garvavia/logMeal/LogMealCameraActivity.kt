package com.garvavia.logMeal

import androidx.appcompat.app.AppCompatActivity

/**
 * The meal-log camera screen. Its body is not in the tree (meal logging is issue 11); the app opens
 * it by class with the extras MEAL_LOG_ROUTE and dateAndTimeForPickers and the action openTextOnly.
 */
class LogMealCameraActivity : AppCompatActivity()
