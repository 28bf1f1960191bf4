package app.account.dao

/**
 * Table messages. No caller reads or writes it.
 */
interface MessageDao
