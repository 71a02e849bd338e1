/*
 * Holds the runtime type of the ConnectionConfiguration record: username and password strings,
 * secureSocket, three int timing values, two booleans and serverUris. All nine fields are filled
 * in on the first get(), under TypeInitializer's global lock, in the order addFields inserts them.
 */
package ballerina.mqtt._1.types.record_types;

import ballerina.mqtt._1.constants.array_types.t1;
import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class ConnectionConfiguration {

	private static volatile boolean loaded = false;
	private static volatile boolean loading = false;

	public static final BRecordType t = new BRecordType("ConnectionConfiguration", "ConnectionConfiguration", m0.m0, 1L, true, 6);

	private ConnectionConfiguration(){}

	public static void loadAnnotations() {

		AnnotationUtils.processAnnotations($annotation_data.v, t);
		loaded = true;
		loading = false;

	}

	public static BRecordType get() {

		if (loaded) {
			return t;
		} else if (loading && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
			return t;
		} else {

			TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
			try {
				if (!loaded) {

					loading = true;
					LinkedHashMap fields = new LinkedHashMap<>();
					addFields(fields);

					t.setFields(fields);

                    // Set to null on each build, so the record has no rest field type.
                    t.restFieldType = null;

					TypeInitializer.loadTypeAnnotations(ConnectionConfiguration::loadAnnotations);

				}
			} finally {
				TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
			}
		}

		return t;

	}

	private static void addFields(LinkedHashMap fields) {

		// All nine fields share one flag value.
		fields.put("username", new BField(PredefinedTypes.TYPE_STRING, "username", 274877911041L));
		fields.put("password", new BField(PredefinedTypes.TYPE_STRING, "password", 274877911041L));
		// SecureSocket.get() runs while this thread holds the global lock. If its build leads back
		// to this type, the loading check in get() returns the partly built t.
		fields.put("secureSocket", new BField(ballerina.mqtt._1.constants.type_ref_types.SecureSocket.get(), "secureSocket", 274877911041L));
		fields.put("maxReconnectDelay", new BField(PredefinedTypes.TYPE_INT, "maxReconnectDelay", 274877911041L));
		fields.put("keepAliveInterval", new BField(PredefinedTypes.TYPE_INT, "keepAliveInterval", 274877911041L));
		fields.put("connectionTimeout", new BField(PredefinedTypes.TYPE_INT, "connectionTimeout", 274877911041L));
		fields.put("cleanStart", new BField(PredefinedTypes.TYPE_BOOLEAN, "cleanStart", 274877911041L));
		// serverUris takes the type object in t1.t directly rather than through a get() call.
		fields.put("serverUris", new BField(t1.t, "serverUris", 274877911041L));
		fields.put("automaticReconnect", new BField(PredefinedTypes.TYPE_BOOLEAN, "automaticReconnect", 274877911041L));

	}

}
