package app.ui.cards;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.AppHelpers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import app.player.DrawableRes;
import app.player.IdRes;

import sports.feed.EventItem;

/**
 * Single-image event card with the category title and team A's name and logo. It shows either a
 * start time or a live tag, which can switch on later today.
 */
public final class EventCardHolder extends BaseCardHolder {

    public final ImageView eventImage;

    public final TextView eventTitle;
    public final TextView eventSubtitle;

    public final TextView dateTime;

    public final TextView liveTag;

    /** Runs the switch to the live tag; a new bind drops the one the earlier event scheduled. */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public EventCardHolder(View itemView) {
        super(itemView);

        eventImage = itemView.findViewById(IdRes.event_image);

        eventTitle = itemView.findViewById(IdRes.event_title);
        eventSubtitle = itemView.findViewById(IdRes.event_subtitle);

        dateTime = itemView.findViewById(IdRes.date_time);

        liveTag = itemView.findViewById(IdRes.live_tag);
    }

    public void bind(EventItem item) {
        handler.removeCallbacksAndMessages(null);

        eventTitle.setText(item.categoryName);
        eventSubtitle.setText(item.teamAName);

        Glide.with(eventImage.getContext())
                .load(item.teamALogo)
                .placeholder(DrawableRes.icon)
                .into(eventImage);

        // Same order as the match card: the AppHelpers.hasEnded check on end date and time wins
        // over the live check.
        if (AppHelpers.hasEnded(item.endDate, item.endTime)) {

            bindTime(item);
        } else if (AppHelpers.hasStarted(item.eventDate, item.eventTime)) {

            dateTime.setVisibility(View.GONE);
            liveTag.setVisibility(View.VISIBLE);

        } else {

            bindTime(item);

            String eventDate = item.eventDate;
            boolean isToday = false;

            try {
                // Only the part of AppHelpers.feedNow() before "|" is compared. It is parsed with
                // the same dd/MM/yyyy format as eventDate.
                String currentDate = AppHelpers.feedNow().split("\\|")[0];

                DateFormat df = AppHelpers.feedDateFormat("dd/MM/yyyy");
                // A parse failure leaves isToday false, so no switch is scheduled.
                isToday = df.parse(eventDate).equals(df.parse(currentDate));
            } catch (ParseException ignored) {
            }

            // An event starting later today switches to the live tag at its start time
            if (isToday) {

                try {
                    // Milliseconds from now until the start. A negative value makes the Handler
                    // run the switch as soon as possible.
                    long delay =
                            AppHelpers.feedTimeMillis(
                                    item.eventDate,
                                    item.eventTime
                            ) - System.currentTimeMillis();

                    // Posted on the main looper because showLiveTag changes views.
                    handler.postDelayed(
                            this::showLiveTag,
                            delay
                    );

                } catch (ParseException e) {
                    // A ParseException from AppHelpers.feedTimeMillis is rethrown unchecked, unlike
                    // the date check above, which swallows it.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Same as MatchCardHolder.bindTime but toggles liveTag. Dates must match dd/MM/yyyy and
     * HH:mm:ss.
     */
    public void bindTime(EventItem item) {

        dateTime.setVisibility(View.VISIBLE);
        liveTag.setVisibility(View.GONE);

        String dateWithTime = item.eventDate + "|" + item.eventTime;
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy|HH:mm:ss");
        DateFormat serverFormat = AppHelpers.feedDateFormat("dd/MM/yyyy|HH:mm:ss");

        String reformattedStr = null;
        try {
            df.setTimeZone(TimeZone.getDefault());
            reformattedStr = df.format(serverFormat.parse(dateWithTime));
        } catch (ParseException ignored) {
        }

        String[] parts = reformattedStr.split("\\|");
        dateTime.setText(parts[0] + " | " + AppHelpers.to12HourTime(parts[1]));
    }

    /**
     * Runs on the main thread through the delayed post in bind.
     */
    private void showLiveTag() {

        dateTime.setVisibility(View.GONE);

        liveTag.setVisibility(View.VISIBLE);
    }
}
