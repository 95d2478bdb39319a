package talvilin.core.dataaccess.types;

/**
 * A BLOB column: its value is a byte[], as in TypeByteArray.
 */
public class TypeBlob extends TypeByteArray {

	public TypeBlob(String dbFieldName) {
		super(dbFieldName);
	}
}
