/*
 * renderPage in PdfViewer reads qualityValue as each page bitmap's width; 1440 is the only choice.
 */
package com.jaldelor.id.view.pdfViewer.utils

/**
 * Width in pixels each PDF page is rendered at; the height follows the page's aspect ratio.
 */
enum class PdfPageQuality(val qualityValue: Int) {
    QUALITY_1440(1440)
}
