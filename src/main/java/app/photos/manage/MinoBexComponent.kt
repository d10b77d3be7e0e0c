package app.photos.manage

/**
 * The picture picker's component (MinoBexActivity and its sheets); they take the
 * ChoosePictureViewModel provider from its implementation.
 */
interface MinoBexComponent
