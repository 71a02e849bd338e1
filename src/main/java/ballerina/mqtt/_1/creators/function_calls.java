/*
 * Maps a function's string name to the static method that implements it, handing over the caller's
 * Strand and, for the two functions that take one argument, args[0]. Cases for init and setModule
 * call methods with no result and return null. Any name without a case raises a runtime ErrorValue
 * instead of returning.
 */
package ballerina.mqtt._1.creators;

import ballerina.mqtt._1.$_init;
import ballerina.mqtt._1.client;
import ballerina.mqtt._1.functions.$generated0;
import ballerina.mqtt._1.init;
import ballerina.mqtt._1.listener;
import ballerina.mqtt._1.utils;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ErrorValue;

public class function_calls {
   /**
    * Names are matched by exact string equality and must appear verbatim, including encoded forms
    * such as &0046. Cases that take no argument never touch args, so it is not read for them. The
    * attach and processSubscriptions cases need at least one element, and attach casts args[0] to
    * BObject, which throws ClassCastException for any other value.
    */
   public static Object call(Strand strand, String name, Object[] args) {
      switch (name) {
         case "$Subscription_$r$Subscription$r$qos":
            return $generated0.$Subscription_$r$Subscription$r$qos(strand);
         case "$Listener_Listener_attach_name":
            return listener.$Listener_Listener_attach_name(strand, (BObject) args[0]);
         case "$moduleInit":
            return $_init.$moduleInit(strand);
         case "$Message_$r$Message$r$qos":
            return $generated0.$Message_$r$Message$r$qos(strand);
         case "$moduleStart":
            return $_init.$moduleStart(strand);
         case "$Client_Client_receive_T":
            return client.$Client_Client_receive_T(strand);
         case "processSubscriptions":
            return utils.processSubscriptions(strand, args[0]);
         case "$ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks":
            return $generated0.$ListenerConfiguration_$r$ListenerConfiguration$r$manualAcks(strand);
         case "$gen$&0046&0060stop&0062":
            return $_init.$gen$_0046_0060stop_0062_2(strand);
         case "init":
            init.init(strand);
            return null;
         case "$moduleExecute":
            return $_init.$moduleExecute(strand);
         case "setModule":
            init.setModule(strand);
            return null;
         case "$gen$&0046&0060start&0062":
            return $_init.$gen$_0046_0060start_0062_2(strand);
         case "$Message_$r$Message$r$duplicate":
            return $generated0.$Message_$r$Message$r$duplicate(strand);
         case "$Message_$r$Message$r$retained":
            return $generated0.$Message_$r$Message$r$retained(strand);
         case "$gen$&0046&0060init&0062":
            return $_init.$gen$_0046_0060init_0062_2(strand);
      }
      // Reached only when no case matched; the message embeds the requested name, so an unknown
      // "foo" yields "No such function: foo".
      throw new ErrorValue(StringUtils.fromString("No such function: " + name));
   }
}
