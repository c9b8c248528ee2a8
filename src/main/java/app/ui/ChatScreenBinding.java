package app.ui;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the chat screen's child views. Each field is stored exactly as passed, with no null
 * checks.
 */
public final class ChatScreenBinding {
    public final ImageButton navButton;
    public final FragmentContainerView fragmentContainer;
    public final TextView titleText;
    public final RecyclerView messageList;
    public final ImageButton micButton;
    public final SwipeRefreshLayout refreshLayout;
    public final ImageButton emojiButton;
    public final ImageView avatarImage;
    public final EditText inputField;
    public final TextView statusText;

    /**
     * The root LinearLayout is accepted but not kept. The remaining parameters map one-to-one onto
     * the fields in declaration order.
     */
    public ChatScreenBinding(LinearLayout linearLayout, ImageButton imageButton, FragmentContainerView fragmentContainerView, TextView textView, RecyclerView recyclerView, ImageButton imageButton2, SwipeRefreshLayout swipeRefreshLayout, ImageButton imageButton3, ImageView imageView, EditText editText, TextView textView2) {
        this.navButton = imageButton;
        this.fragmentContainer = fragmentContainerView;
        this.titleText = textView;
        this.messageList = recyclerView;
        this.micButton = imageButton2;
        this.refreshLayout = swipeRefreshLayout;
        this.emojiButton = imageButton3;
        this.avatarImage = imageView;
        this.inputField = editText;
        this.statusText = textView2;
    }
}
