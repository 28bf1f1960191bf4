package app.account.dao

/**
 * Table cache_ver. No caller reads or writes it.
 */
interface CacheVersionRepository
