/*
 * Shows a paged list of Post rows in a RecyclerView, and DiffUtil compares posts by id and by the
 * fields a row shows so Paging can update rows in place. onCreateViewHolder inflates the post
 * layout, and ViewHolder looks up its three views once. onBindViewHolder fills those views, then
 * either loads the featured image with Coil or collapses the image view, and sets a click handler.
 * That handler reads the single listener only when a tap happens, so a listener set after binding
 * still reaches rows that are already bound.
 */
package org.prinenia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import org.prinenia.R
import org.prinenia.entity.Post
import org.prinenia.service.DisplayMetrics

class PagingAdapter : PagingDataAdapter<Post, PagingAdapter.ViewHolder>(COMPARATOR) {
    companion object {
        /**
         * A post whose only changes are in postContent, editedTime or userName counts as
         * unchanged, so its row is not bound again.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<Post>() {
            override fun areItemsTheSame(
                oldItem: Post,
                newItem: Post
            ): Boolean =
                // Id is unique.
                oldItem.id == newItem.id

            // Title, description and featured image are compared, the fields that a row shows.
            override fun areContentsTheSame(
                oldItem: Post,
                newItem: Post
            ): Boolean =
                oldItem.postTitle == newItem.postTitle && oldItem.postDesp == newItem.postDesp &&
                    oldItem.featuredImage == newItem.featuredImage
        }
    }

    /**
     * This stays null until setItemClickListener is called, and taps are ignored while it is null.
     */
    private var itemClickListener: ItemClickListener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem can return null for a position that is not loaded yet when the paging config
        // enables placeholders, and the check below skips such rows.
        val post = getItem(position)

        if (post != null) {
            holder.postTitleView.text = post.postTitle
            holder.postDespView.text = post.postDesp

            if (post.featuredImage != null) {
                val layoutParams = holder.postFeaturedImageView.layoutParams
                // This sets the width again from DisplayMetrics.getDp(context, 100), because a
                // recycled holder may still have the width of 0 that the else branch set.
                layoutParams.width = DisplayMetrics.getDp(holder.itemView.context, 100)

                // featuredImage is a path appended to the image host, which has no trailing slash.
                // The system property prinenia.image.host points runs and tests at another host.
                val imageSrc = System.getProperty("prinenia.image.host", "https://www.portal-site.example") + post.featuredImage
                // The host and path are joined as they are, so with featuredImage "/img/a.png" the
                // URL is the host followed by "/img/a.png". Coil then loads that URL into the view
                // without blocking the bind.
                holder.postFeaturedImageView.load(imageSrc)
            } else {
                // No image: collapse the view and clear any recycled content.
                holder.postFeaturedImageView.layoutParams.width = 0
                holder.postFeaturedImageView.setImageDrawable(null)
                holder.postFeaturedImageView.setBackgroundResource(0)
                holder.postFeaturedImageView.setImageBitmap(null)
                holder.postFeaturedImageView.setImageResource(0)
                holder.postFeaturedImageView.setImageURI(null)
                holder.postFeaturedImageView.setImageIcon(null)
                holder.postFeaturedImageView.setImageLevel(0)
            }

            // The listener gets the row's position at the time of the tap.
            holder.itemView.setOnClickListener {
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the row was removed
                // before the tap was handled, while post is the item captured when the row was
                // bound.
                itemClickListener?.onItemClick(holder.bindingAdapterPosition, post)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent is passed
        // only to supply layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.post, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each call replaces the previous listener.
     */
    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, item: Post)
    }

    /**
     * The views are looked up once per holder rather than on every bind, so R.layout.post must
     * contain all three ids for these non-null properties to initialise.
     */
    class ViewHolder(postView: View) : RecyclerView.ViewHolder(postView) {
        val postTitleView: TextView = postView.findViewById(R.id.postTitle)
        val postDespView: TextView = postView.findViewById(R.id.postDesp)
        val postFeaturedImageView: ImageView = postView.findViewById(R.id.featuredImage)
    }
}
