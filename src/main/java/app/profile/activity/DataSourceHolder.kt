/*
 * Wraps a single SharedPrefsHolder, exposed read-only as dataSource.
 */
package app.profile.activity

class DataSourceHolder(
	val dataSource: SharedPrefsHolder,
)
