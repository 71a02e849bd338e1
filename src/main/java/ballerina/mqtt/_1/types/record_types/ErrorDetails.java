/*
 * Holds the runtime type of the ErrorDetails record, whose only field is an int reasonCode, and
 * fills that field in on the first get() under TypeInitializer's global lock.
 */
package ballerina.mqtt._1.types.record_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class ErrorDetails {

	private static volatile boolean loaded = false;
	private static volatile boolean loading = false;

	public static final BRecordType t = new BRecordType("ErrorDetails", "ErrorDetails", m0.m0, 1L, true, 6);

	private ErrorDetails(){}

	public static void loadAnnotations() {

		AnnotationUtils.processAnnotations($annotation_data.v, t);
		loaded = true;
		loading = false;

	}

	public static BRecordType get() {

		// Lock-free fast path, taken once loadAnnotations has run.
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

                    // No rest field type is set, so reasonCode is the record's whole field set.
                    t.restFieldType = null;

					TypeInitializer.loadTypeAnnotations(ErrorDetails::loadAnnotations);

				}
			} finally {
				TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
			}
		}

		return t;

	}

	private static void addFields(LinkedHashMap fields) {

		// reasonCode uses the flag value that ConnectionConfiguration gives all of its fields.
		fields.put("reasonCode", new BField(PredefinedTypes.TYPE_INT, "reasonCode", 274877911041L));

	}

}
