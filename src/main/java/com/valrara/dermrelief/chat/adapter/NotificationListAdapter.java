/*
 * Shows a list of notifications, each row using one layout with a title, a message and a time
 * label produced by the static getDisplayableTime. Each holder's click handler is set once when
 * the holder is created. On a tap it looks up the item at the holder's current adapter position
 * and passes that item's case ID to the caller's ItemClickListener. The list is kept by reference,
 * so rows reflect changes to it only after the adapter's notify methods are called.
 */
package com.valrara.dermrelief.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.chat.datamodel.Notifications;
import com.valrara.dermrelief.components.CustomTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {
    private Context context;
    private List<Notifications> notificationsArrayList;
    /**
     * Gets the case ID of a tapped notification; calls arrive from row clicks on the main thread.
     */
    private ItemClickListener mListener;


    public NotificationListAdapter(Context context, ArrayList<Notifications> notificationsArrayList, ItemClickListener itemClickListener) {
        this.context = context;
        this.notificationsArrayList = notificationsArrayList;
        this.mListener = itemClickListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's; attachToRoot is false
        // because RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.single_notification_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationListAdapter.ViewHolder holder, int position) {
        Notifications notification = notificationsArrayList.get(position);
        // The createdAt string must fit the UTC pattern in getDisplayableTime, or the label is set
        // to null.
        holder.tv_time.setText(NotificationListAdapter.getDisplayableTime(notificationsArrayList.get(position).getCreatedAt()));
        holder.tvTitle.setText(notification.getTitle());
        holder.tvMessage.setText(notification.getMessage());

    }

    @Override
    public int getItemCount() {
        return notificationsArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        CustomTextView tvTitle;
        @BindView(R.id.tv_message)
        CustomTextView tvMessage;
        @BindView(R.id.tv_time)
        CustomTextView tv_time;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
            // The handler reads the position at click time rather than capturing it, because a
            // recycled holder is later rebound to other positions.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items with a null case ID ignore clicks, as do taps while the list is
                    // refreshed. The listener passed to the constructor must not be null.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && notificationsArrayList.get(getAdapterPosition()).getCaseID() != null) {
                        mListener.itemClicked(notificationsArrayList.get(getAdapterPosition()).getCaseID());
                    }


                }
            });
        }
    }

    // Shows the time for today, "yesterday" for the day before, otherwise the full date.
    public static String getDisplayableTime(String DateString) {

        // Parses the stored timestamp as UTC; the display formats below use the device's default
        // time zone.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatDate.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM (EEE) yyyy");
        sdf2.setTimeZone(TimeZone.getDefault());

        SimpleDateFormat sdf3 = new SimpleDateFormat("hh:mm a");
        sdf3.setTimeZone(TimeZone.getDefault());

        SimpleDateFormat sdf4 = new SimpleDateFormat("dd/MM/yyyy");
        sdf4.setTimeZone(TimeZone.getDefault());

        try {
            Date date = formatDate.parse(DateString);

            // Round-tripping through a date-only pattern drops the time of day, leaving local
            // midnight; an instant at 22:00 UTC viewed in UTC+3 becomes midnight of the following
            // local day.
            long dateMidnight = sdf4.parse(sdf4.format(date)).getTime();

            Date currdate = new Date();
            long todayMidnight = sdf4.parse(sdf4.format(currdate)).getTime();

            // Rounding counts a 23- or 25-hour day at a daylight saving change as one. A future
            // date gives a negative count and shows the full date.
            float days = Math.round((todayMidnight - dateMidnight) / (1000 * 60 * 60 * 24f));

            if (days == 0) {
                // Today's items show a 12-hour time such as 09:15 PM in the device time zone.
                return sdf3.format(formatDate.parse(DateString));
            } else if (days == 1) {
                return "yesterday";
            } else {
                return sdf2.format(formatDate.parse(DateString));
            }

        } catch (ParseException e) {
            // An unparseable timestamp yields null after the stack trace is printed.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Called only after the clicked item's case ID was checked to be non-null.
     */
    public interface ItemClickListener {
        void itemClicked(String caseID);
    }
}
