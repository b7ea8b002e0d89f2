package app.agreement

/**
 * One piece of an agreement's HTML as AgreementScreenContent splits it: a text run (TextElement)
 * or an image (ImageElement), drawn by ContentElementRenderer.
 */
sealed class ContentElement
