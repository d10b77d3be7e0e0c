package model

/**
 * One onboarding slide: its label, the styled string resource shown under it (or subtitle, when
 * filled in), its image, and whether the slide shows the main buttons.
 */
class LabelModel(
    @JvmField val label: String,
    val styleRes: Int,
    @JvmField val imageId: Int,
    val selected: Boolean?
) {
    var subtitle: String? = null
}
