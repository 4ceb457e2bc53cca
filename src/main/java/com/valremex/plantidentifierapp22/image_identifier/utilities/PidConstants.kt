/*
 * Holds shared constants for the image identifier feature and the enum of identifier kinds.
 * PidSharedPrefUtils and PidUtils switch on that enum to pick history keys, display strings, and
 * model and label names.
 */
package com.valremex.plantidentifierapp22.image_identifier.utilities

class PidConstants {

    companion object {

        const val FOLDER_NAME = "PlantIdentifier"

        const val INVALID = "invalid"

        const val TAG = "PlantIdentity"

        const val QUERY_NAME = "query_name"
        const val IDENTIFIER_TYPE_NAME = "identifier_type_name"
        const val WATER_REMINDER_NAME = "water_reminder_name"
        const val ALARM_NAME = "alarm_"
        /**
         * PidUtils.emptyReminder starts every new reminder at 10:00 using these two values.
         */
        const val DEFAULT_HOUR = 10
        const val DEFAULT_MINUTE = 0

        const val NOTIFICATION_CHANNEL_ID_REMINDER = "8965"

        const val NOTIFICATION_ID_REMINDER = 8966

        const val NOTIFICATION_REQUEST_CODE_REMINDER = 8967

    }

    enum class IDENTIFIER_TYPE{
        PLANT, TREE, INSECT, MUSHROOM, PLANT_HEALTH;

        companion object{

            // Falls back to PLANT for unknown names
            fun toEnum(enumString: String): IDENTIFIER_TYPE{
                return try{
                    // valueOf needs the exact constant name, so "TREE" maps to TREE, while "tree"
                    // throws and lands in the catch below.
                    IDENTIFIER_TYPE.valueOf(enumString)
                }catch (ex: Exception){
                    PLANT
                }
            }

        }

    }

}
