package com.garvavia.common.meal

/** A nutrition compass feedback: the feedback screen a dial of the day's meal overview opens. */
class NutritionCompassFeedbacks
