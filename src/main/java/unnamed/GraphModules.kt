package unnamed

// The Hilt modules the application graph (AppModule) is built with. Their providers are expanded
// into AppModule's cases, so the instances hold nothing; the graph only keeps them.

class NetworkModule

class LogoutModule

class SessionModule

class ConfigModule

class LoggerModule

class ChatModule

class ChatSessionModule

class UtilityModule

class TimeModule

class UserPreferencesModule

class SessionManagerModule

/** The module of the DTx onboarding questions (read from assets/dtx_onboarding_questions.json). */
object OnboardingQuestionsLoader

// The modules of the activity and fragment components (FragmentComponentImpl takes them).

class MixedUtils

class BulletinBinder

class ConfigHolder
