package talvilin.core.constants;

/**
 * The databases that talviLin works with. The generated BO names its constant.
 */
public enum DatabaseType {
	INFORMIX, ORACLE, POSTGRESQL, SQLITE;

	/**
	 * Picks the database from a JDBC driver class name, e.g. "org.postgresql.Driver" gives
	 * POSTGRESQL. No driver class means the default Informix driver; an unknown one gives null.
	 */
	public static DatabaseType resolveEnumFromString(String driverClass) {
		if (driverClass == null) {
			return INFORMIX;
		}
		for (DatabaseType databaseType : values()) {
			if (driverClass.toUpperCase().contains(databaseType.name())) {
				return databaseType;
			}
		}
		return null;
	}
}
