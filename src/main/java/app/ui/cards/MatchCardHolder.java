/*
 * Binds an EventItem to a match card: a header of sport and category, both team names and logos,
 * and either the start date and time or an animated live badge. bind picks the state with
 * AppHelpers: an ended event and a not-yet-started event both show the time through bindTime, and
 * only an event that has started and not ended shows the live badge. bindTime parses the feed date
 * and time with the feed's format and re-formats them in the device zone before showing a 12-hour
 * time.
 */
package app.ui.cards;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.AppHelpers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import app.player.AnimRes;
import app.player.DrawableRes;
import app.player.IdRes;

import sports.feed.EventItem;

public final class MatchCardHolder extends BaseCardHolder {

    public final TextView topText;

    public final ImageView teamAImage;
    public final ImageView teamBImage;

    public final TextView teamAName;
    public final TextView teamBName;


    public final TextView dateTime;


    public final LinearLayout liveContainer;
    public final ImageView liveIcon;

    public MatchCardHolder(View itemView) {
        super(itemView);

        teamAImage = itemView.findViewById(IdRes.team_a_image);
        teamBImage = itemView.findViewById(IdRes.team_b_image);

        teamAName = itemView.findViewById(IdRes.team_a_name);
        teamBName = itemView.findViewById(IdRes.team_b_name);

        dateTime = itemView.findViewById(IdRes.date_time);

        liveContainer = itemView.findViewById(IdRes.live_container);
        liveIcon = itemView.findViewById(IdRes.liveIcon);

        topText = itemView.findViewById(IdRes.top_txt);
    }

    public void bind(EventItem item) {

        String text =
                item.sportName
                        + " | "
                        +
                        item.categoryName;

        topText.setText(text);
        // setSelected(true) is what lets a marquee-ellipsized TextView scroll its long header;
        // other ellipsize modes ignore it.
        topText.setSelected(true);

        teamAName.setText(item.teamAName);
        teamBName.setText(item.teamBName);

        // This check runs before the live check, so when AppHelpers.hasEnded holds for the end date
        // and time the card shows the time and never the live badge.
        if (AppHelpers.hasEnded(item.endDate, item.endTime)) {

            bindTime(item);

        } else if (AppHelpers.hasStarted(item.eventDate, item.eventTime)) {

            dateTime.setVisibility(View.GONE);

            liveContainer.setVisibility(View.VISIBLE);

            // The icon is null-checked, so a layout without it still shows the live container,
            // just without the looping animation.
            if (liveIcon != null) {
                Animation anim = AnimationUtils.loadAnimation(
                        liveIcon.getContext(),
                        AnimRes.fade_in_loop
                );

                liveIcon.startAnimation(anim);
            }

        } else {
            // Upcoming events also show their start time; unlike the event card, no delayed switch
            // to the live badge is scheduled, so the badge appears only on a later bind.
            bindTime(item);
        }

        // Logos load after the state is chosen, and each shows the placeholder drawable until
        // Glide delivers the image.
        Glide.with(teamAImage.getContext())
                .load(item.teamALogo)
                .placeholder(DrawableRes.icon)
                .into(teamAImage);

        Glide.with(teamBImage.getContext())
                .load(item.teamBLogo)
                .placeholder(DrawableRes.icon)
                .into(teamBImage);

    }

    public void bindTime(EventItem item) {
        dateTime.setVisibility(View.VISIBLE);
        liveContainer.setVisibility(View.GONE);

        // Example: an eventTime of 18:30:00 is joined after the date into one string that matches
        // the pattern. If the feed format's zone and the device zone differ by one hour, the time
        // comes out as 19:30:00 or 17:30:00, and near midnight the date part can change as well.
        String dateWithTime = item.eventDate + "|" + item.eventTime;
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy|HH:mm:ss");
        // The text is parsed with the format from AppHelpers.feedDateFormat, then re-formatted in
        // the device's default zone.
        DateFormat serverFormat = AppHelpers.feedDateFormat("dd/MM/yyyy|HH:mm:ss");

        String reformattedStr = null;
        try {
            df.setTimeZone(TimeZone.getDefault());
            reformattedStr = df.format(serverFormat.parse(dateWithTime));
        } catch (ParseException ignored) {
        }

        // The "|" in the pattern keeps date and time separable, so parts[0] is the date and
        // parts[1] is the time passed to AppHelpers.to12HourTime.
        String[] parts = reformattedStr.split("\\|");
        dateTime.setText(parts[0] + " | " + AppHelpers.to12HourTime(parts[1]));
    }
}
