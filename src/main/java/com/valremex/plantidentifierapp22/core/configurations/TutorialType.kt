package com.valremex.plantidentifierapp22.core.configurations

/**
 * BASIC pages move on by button or swipe; STORY pages also show progress bars and auto-advance.
 */
enum class TutorialType {
    BASIC, STORY
}
