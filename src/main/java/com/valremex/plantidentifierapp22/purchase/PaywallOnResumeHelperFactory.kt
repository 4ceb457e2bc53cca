package com.valremex.plantidentifierapp22.purchase

/**
 * Holds a flag that, while set, skips the next on-resume paywall. The flag is cleared
 * once that paywall has been skipped.
 * **/
object PaywallOnResumeHelperFactory {
    /**
     * Set through either setter; the helper clears it after one skipped start.
     */
    private var isBlock : Boolean = false
    fun isBlock(): Boolean =  isBlock
    fun setBlock(isBlock: Boolean) { this.isBlock = isBlock }
    fun setBlockOnResume(block: Boolean){
        isBlock = block
    }
}
