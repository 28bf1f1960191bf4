package app.account.dao

/**
 * Table notification. No caller reads or writes it: the notification list comes from the server.
 */
interface NotificationDao
