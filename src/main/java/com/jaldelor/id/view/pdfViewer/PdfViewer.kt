/*
 * build() adds a RecyclerView to the container, plus pinch zoom if asked. load() copies the
 * resource to the cache on the render dispatcher, opens a PdfRenderer, swaps it in under
 * rendererLock and installs an adapter with the page count. Each bound page launches a job in the
 * scope that renders its bitmap through renderPage, which holds the same lock, and then sets it on
 * the page's ImageView. The Builder is kept and read at each use for quality, dispatcher and
 * maxZoom, while zoom is decided once in init.
 */
package com.jaldelor.id.view.pdfViewer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.RawRes
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldelor.id.R
import com.jaldelor.id.view.pdfViewer.utils.PdfPageQuality
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Shows a PDF bundled as a raw resource as a vertical list of pages inside a FrameLayout. Pages
 * are rendered with PdfRenderer on the render dispatcher as they scroll into view; the work runs
 * in the given scope and the document is closed when that scope ends.
 */
class PdfViewer private constructor(private val builder: Builder) {

    private val container = builder.container
    private val recyclerView = RecyclerView(container.context)
    /**
     * Null until the first load completes, and renderPage returns null in the meantime.
     */
    private var renderer: PdfRenderer? = null

    /**
     * PdfRenderer allows one open page at a time.
     */
    private val rendererLock = Mutex()

    init {
        recyclerView.layoutManager = LinearLayoutManager(container.context)
        container.addView(
            recyclerView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        if (builder.zoomEnabled) enableZoom()
        // The renderer is closed when the scope's job completes; for a LifecycleCoroutineScope,
        // that happens when its lifecycle is destroyed.
        builder.scope.coroutineContext.job.invokeOnCompletion { renderer?.close() }
    }

    fun load(@RawRes resource: Int) {
        val context = container.context
        builder.scope.launch {
            val document = withContext(builder.renderDispatcher) {
                // PdfRenderer needs a seekable file, so the raw resource is copied to the cache.
                val file = File(context.cacheDir, "pdf_$resource.pdf")
                context.resources.openRawResource(resource).use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                // PdfRenderer takes ownership of the descriptor and closes it when the renderer is
                // closed.
                PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            }
            rendererLock.withLock {
                // Closing the old document under the lock means no page render can be using it at
                // that moment.
                renderer?.close()
                renderer = document
            }
            // Runs back on the scope's own dispatcher, the main thread for a lifecycle scope. A
            // new adapter makes every visible holder bind again with the new page count.
            recyclerView.adapter = PageAdapter(document.pageCount)
        }
    }

    private suspend fun renderPage(index: Int): Bitmap? = rendererLock.withLock {
        val document = renderer ?: return null
        document.openPage(index).use { page ->
            val width = builder.quality.qualityValue
            // The integer height keeps the page's aspect ratio: a 612 by 792 page at 1440 gives
            // 1440 * 792 / 612 = 1863 after truncation.
            val bitmap = Bitmap.createBitmap(
                width, width * page.height / page.width, Bitmap.Config.ARGB_8888
            )
            // Pages have no background of their own.
            bitmap.eraseColor(Color.WHITE)
            // The null clip and null transform fit the whole page to the whole bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmap
        }
    }

    private fun enableZoom() {
        val detector = ScaleGestureDetector(
            container.context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Clamped between 1 and maxZoom, so the default maxZoom of 1 allows no zoom at
                    // all. From 1.5 with factor 2 and maxZoom 2.5, the result is 2.5. A maxZoom
                    // below 1 makes coerceIn throw.
                    val scale = (recyclerView.scaleX * detector.scaleFactor)
                        .coerceIn(1f, builder.maxZoom)
                    recyclerView.pivotX = detector.focusX
                    recyclerView.pivotY = detector.focusY
                    recyclerView.scaleX = scale
                    recyclerView.scaleY = scale
                    return true
                }
            })
        // Returning false leaves the event to the RecyclerView as well, so pinching and scrolling
        // work side by side.
        recyclerView.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            // Scrolling goes on as usual.
            false
        }
    }

    private inner class PageAdapter(private val pageCount: Int) :
        RecyclerView.Adapter<PageHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.pdf_page, parent, false)
        )

        override fun getItemCount() = pageCount

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // A recycled holder may still have a render running for its previous page. Cancelling
            // it keeps that bitmap off the new position, and clearing the image hides the old page
            // meanwhile.
            holder.job?.cancel()
            holder.image.setImageBitmap(null)
            holder.job = builder.scope.launch {
                val bitmap = withContext(builder.renderDispatcher) { renderPage(position) }
                holder.image.setImageBitmap(bitmap)
            }
        }
    }

    private class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        var job: Job? = null
    }

    /**
     * container and scope are required. The rest default to QUALITY_1440, zoom off, maxZoom 1 and
     * Dispatchers.Default, and every setter returns the builder for chaining.
     */
    class Builder(
        internal val container: FrameLayout,
        internal val scope: LifecycleCoroutineScope
    ) {
        internal var quality = PdfPageQuality.QUALITY_1440
        internal var zoomEnabled = false
        internal var maxZoom = 1f
        internal var renderDispatcher: CoroutineDispatcher = Dispatchers.Default

        fun quality(quality: PdfPageQuality) = apply { this.quality = quality }

        fun setZoomEnabled(enabled: Boolean) = apply { zoomEnabled = enabled }

        fun setMaxZoom(maxZoom: Float) = apply { this.maxZoom = maxZoom }

        fun setRenderDispatcher(dispatcher: CoroutineDispatcher) = apply {
            renderDispatcher = dispatcher
        }

        fun build() = PdfViewer(this)
    }
}
