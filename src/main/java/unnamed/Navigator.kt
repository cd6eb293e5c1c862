package unnamed

/** What a screen is given to navigate with (the date of birth and device scan pages and the chat details view model keep one, call none of it). */
interface Navigator
