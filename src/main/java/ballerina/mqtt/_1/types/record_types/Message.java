/*
 * Holds the runtime type of the Message record, with seven fields, three of which (qos, retained
 * and duplicate) have defaults. On the first get() it fills in the fields and then the defaults,
 * under TypeInitializer's global lock. The properties field's type comes from the type_ref_types
 * MessageProperties holder.
 */
package ballerina.mqtt._1.types.record_types;

import ballerina.mqtt._1.constants.array_types.t3;
import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.identifiers.global_vars.$Message_$r$Message$r$duplicate;
import ballerina.mqtt._1.identifiers.global_vars.$Message_$r$Message$r$qos;
import ballerina.mqtt._1.identifiers.global_vars.$Message_$r$Message$r$retained;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class Message {

	private static volatile boolean loaded = false;
	private static volatile boolean loading = false;

	public static final BRecordType t = new BRecordType("Message", "Message", m0.m0, 1L, true, 6);

	private Message(){}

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
					// Built only after setFields, so each default key matches a field already in
					// place. Each value is read from its global-variable holder at this point.
					LinkedHashMap defaultValues = new LinkedHashMap<>();
					addDefaultValues(defaultValues);

					t.setDefaultValues(defaultValues);
                    t.restFieldType = null;

					TypeInitializer.loadTypeAnnotations(Message::loadAnnotations);

				}
			} finally {
				TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
			}
		}

		return t;

	}

	private static void addFields(LinkedHashMap fields) {

		// payload's type is the object in t3.t, the same one MessageProperties uses for
		// correlationData.
		fields.put("payload", new BField(t3.t, "payload", 274877907201L));
		// qos, retained and duplicate share a flag value that differs from payload's and from that
		// of the last three fields. These three are the fields given defaults.
		fields.put("qos", new BField(PredefinedTypes.TYPE_INT, "qos", 274877906945L));
		fields.put("retained", new BField(PredefinedTypes.TYPE_BOOLEAN, "retained", 274877906945L));
		fields.put("duplicate", new BField(PredefinedTypes.TYPE_BOOLEAN, "duplicate", 274877906945L));
		fields.put("messageId", new BField(PredefinedTypes.TYPE_INT, "messageId", 274877911041L));
		fields.put("topic", new BField(PredefinedTypes.TYPE_STRING, "topic", 274877911041L));
		fields.put("properties", new BField(ballerina.mqtt._1.constants.type_ref_types.MessageProperties.get(), "properties", 274877911041L));

	}

	private static void addDefaultValues(LinkedHashMap defaultValues) {

		// The insertion order here differs from addFields. Lookup is by field name, so only the
		// map's iteration order is affected.
		defaultValues.put("retained", $Message_$r$Message$r$retained.v);
		defaultValues.put("qos", $Message_$r$Message$r$qos.v);
		defaultValues.put("duplicate", $Message_$r$Message$r$duplicate.v);

	}

}
