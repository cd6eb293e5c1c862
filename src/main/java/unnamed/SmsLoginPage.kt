package unnamed

/** A sign-on page of the SMS log-in: where its form posts to, and which page it is. */
class SmsLoginPage(val postFormUrl: String?, val pageType: String?)
