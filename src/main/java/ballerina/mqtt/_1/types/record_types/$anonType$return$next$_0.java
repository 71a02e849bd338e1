/*
 * Holds the runtime type of an anonymous closed record with one value field, and fills in that
 * field lazily on the first get(). The field's type is resolved through the type_ref_types Message
 * holder during that build, under TypeInitializer's global lock.
 */
package ballerina.mqtt._1.types.record_types;

import ballerina.mqtt._1.constants.modules.m0;
import ballerina.mqtt._1.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class $anonType$return$next$_0 {

	private static volatile boolean loaded = false;
	private static volatile boolean loading = false;

	public static final BRecordType t = new BRecordType("record {| ballerina/mqtt:1.4.3:Message value; |}", "$anonType$return$next$_0", m0.m0, 2049L, true, 6);

	private $anonType$return$next$_0(){}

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
				// Checked again once the lock is held, since another thread may have finished the
				// build while this one waited.
				if (!loaded) {

					loading = true;
					LinkedHashMap fields = new LinkedHashMap<>();
					addFields(fields);

					t.setFields(fields);

                    t.restFieldType = null;

					// Until this callback runs, loaded stays false, so callers on other threads
					// keep going through the locked path.
					TypeInitializer.loadTypeAnnotations($anonType$return$next$_0::loadAnnotations);

				}
			} finally {
				TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
			}
		}

		return t;

	}

	private static void addFields(LinkedHashMap fields) {

		fields.put("value", new BField(ballerina.mqtt._1.constants.type_ref_types.Message.get(), "value", 274877907201L));

	}

}
