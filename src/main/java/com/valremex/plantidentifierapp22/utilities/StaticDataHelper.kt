/*
 * Builds the botanic expert FAQ list by looking up numbered question and answer string resources
 * by name.
 */
package com.valremex.plantidentifierapp22.utilities

import android.content.Context
import com.valremex.plantidentifierapp22.models.FAQ

object StaticDataHelper {

    private const val FAQ_SIZE = 40

    fun getBotanicExpertList(context: Context): MutableList<FAQ> {
        val list = ArrayList<FAQ>()
        val res = context.resources

        // The index runs from 1 to 40 inclusive, giving 40 pairs from botanic_expert_q_1/a_1
        // through botanic_expert_q_40/a_40.
        for (index in 1 until FAQ_SIZE + 1) {
            val questionName = "botanic_expert_q_$index"
            val answerName = "botanic_expert_a_$index"
            val questionId = res.getIdentifier(questionName, "string", context.packageName)
            val answerId = res.getIdentifier(answerName, "string", context.packageName)

            // getIdentifier returns 0 when no resource has that name, and such a pair is still
            // added.
            list.add(FAQ(questionId, answerId))
        }

        return list
    }

}
