/*
 * Maps an identifier type to localized titles from string resources and to the model and label
 * file names used for recognition. It also builds a default reminder. Every mapper accepts a
 * nullable type and returns an empty string for null. The three title mappers also return an empty
 * string when context is null, before any resource lookup. TREE has its own titles but reuses the
 * plant model and labels.
 */
package com.valremex.plantidentifierapp22.image_identifier.utilities

import android.content.Context
import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.image_identifier.models.PidReminder

class PidUtils {

    companion object {

        fun getIdentifierName(context: Context?, identifierType: PidConstants.IDENTIFIER_TYPE?): String {
            // Checked first so getString is never called on a null context.
            if (context == null){
                return ""
            }
            return when(identifierType){
                PidConstants.IDENTIFIER_TYPE.PLANT -> context.getString(R.string.pid_plant_identifier)
                PidConstants.IDENTIFIER_TYPE.TREE -> context.getString(R.string.pid_tree_identifier)
                PidConstants.IDENTIFIER_TYPE.INSECT -> context.getString(R.string.pid_insect_identifier)
                PidConstants.IDENTIFIER_TYPE.MUSHROOM -> context.getString(R.string.pid_mushroom_identifier)
                PidConstants.IDENTIFIER_TYPE.PLANT_HEALTH -> context.getString(R.string.pid_plant_health)
                else -> ""
            }
        }

        fun getIdentifierListName(context: Context?, identifierType: PidConstants.IDENTIFIER_TYPE?): String {
            if (context == null){
                return ""
            }
            return when(identifierType){
                // Same null rules as getIdentifierName, but resolves the list title for each type.
                PidConstants.IDENTIFIER_TYPE.PLANT -> context.getString(R.string.pid_plant_list)
                PidConstants.IDENTIFIER_TYPE.TREE -> context.getString(R.string.pid_tree_list)
                PidConstants.IDENTIFIER_TYPE.INSECT -> context.getString(R.string.pid_insect_list)
                PidConstants.IDENTIFIER_TYPE.MUSHROOM -> context.getString(R.string.pid_mushroom_list)
                PidConstants.IDENTIFIER_TYPE.PLANT_HEALTH -> context.getString(R.string.pid_plant_health_list)
                else -> ""
            }
        }

        fun getIdentifierHistoryName(context: Context?, identifierType: PidConstants.IDENTIFIER_TYPE?): String {
            if (context == null){
                return ""
            }
            return when(identifierType){
                // Same null rules as getIdentifierName, but resolves the history title for each
                // type.
                PidConstants.IDENTIFIER_TYPE.PLANT -> context.getString(R.string.pid_plant_history)
                PidConstants.IDENTIFIER_TYPE.TREE -> context.getString(R.string.pid_tree_history)
                PidConstants.IDENTIFIER_TYPE.INSECT -> context.getString(R.string.pid_insect_history)
                PidConstants.IDENTIFIER_TYPE.MUSHROOM -> context.getString(R.string.pid_mushroom_history)
                PidConstants.IDENTIFIER_TYPE.PLANT_HEALTH -> context.getString(R.string.pid_plant_health_history)
                else -> ""
            }
        }

        // Trees share the plant model
        fun getModelName(identifierType: PidConstants.IDENTIFIER_TYPE?): String {
            return when(identifierType){
                PidConstants.IDENTIFIER_TYPE.PLANT, PidConstants.IDENTIFIER_TYPE.TREE -> "plant_model"
                PidConstants.IDENTIFIER_TYPE.INSECT-> "insect_model"
                PidConstants.IDENTIFIER_TYPE.MUSHROOM -> "mushroom_model"
                PidConstants.IDENTIFIER_TYPE.PLANT_HEALTH -> "plant_disease_model"
                else -> ""
            }
        }

        fun getLabelName(identifierType: PidConstants.IDENTIFIER_TYPE?): String {
            return when(identifierType){
                // TREE reads the plant labels, matching the model pairing in getModelName, so the
                // two mappings should change together.
                PidConstants.IDENTIFIER_TYPE.PLANT, PidConstants.IDENTIFIER_TYPE.TREE -> "plant_labels.txt"
                PidConstants.IDENTIFIER_TYPE.INSECT -> "insect_labels.txt"
                PidConstants.IDENTIFIER_TYPE.MUSHROOM -> "mushroom_labels.txt"
                PidConstants.IDENTIFIER_TYPE.PLANT_HEALTH -> "plant_disease_labels.txt"
                else -> ""
            }
        }

        fun emptyReminder(): PidReminder {
            // Arguments are positional in PidReminder's constructor order. The time comes from
            // PidConstants (10:00), and all seven day flags start false.
            return PidReminder(
                -1,
                "",
                "",
                "" ,
                PidConstants.DEFAULT_HOUR,
                PidConstants.DEFAULT_MINUTE,
                mondayEnable = false,
                tuesdayEnable = false,
                wednesdayEnable = false,
                thursdayEnable = false,
                fridayEnable = false,
                saturdayEnable = false,
                sundayEnable = false
            )
        }

    }

}
