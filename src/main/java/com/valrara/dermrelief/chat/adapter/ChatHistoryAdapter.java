/*
 * Shows a chat history in which each message is drawn with one of two row layouts, chosen by
 * whether its sender id matches the "uid" stored in preferences. RecyclerView asks getItemViewType
 * for a position, onCreateViewHolder inflates the matching layout and wraps it in the matching
 * holder subclass, and onBindViewHolder fills in name, message and time. The message list is held
 * by reference, so its owner must call the adapter's notify methods after changing it. Timestamps
 * become display text through the static getDisplayableTime.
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
import com.valrara.dermrelief.chat.datamodel.MessageData;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.utiles.PreferenceController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class ChatHistoryAdapter extends RecyclerView.Adapter <ChatHistoryAdapter.ViewHolder>{

    private Context mContext;
    private ArrayList<MessageData> mMessageListData;
    private static final int TYPE_SEND = 0;
    private static final int TYPE_RECEIVED = 1;
    private PreferenceController perfsInstance;
    /**
     * Read once in the constructor, so a later change to the stored "uid" preference is not seen
     * by an existing adapter.
     */
    private String uid;

    public ChatHistoryAdapter(Context mContext, ArrayList<MessageData> mMessageListData) {
        this.mContext = mContext;
        this.mMessageListData = mMessageListData;

        perfsInstance = PreferenceController.getInstance();
        uid = perfsInstance.get(mContext.getApplicationContext()).getString("uid", "");
    }

    @Override
    public int getItemViewType(int position) {
        // Ids that differ only in letter case count as the same sender; each message needs a
        // non-null UID because equalsIgnoreCase is called on it.
        return mMessageListData.get(position).getUID().equalsIgnoreCase(uid) ? TYPE_SEND : TYPE_RECEIVED;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        if(viewType==TYPE_SEND)
        {
            // attachToRoot is false because RecyclerView attaches the row itself, while passing
            // the parent still gives the row its layout parameters.
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_history_send, parent, false);

            return new ViewHolderSend(view);
        }
        else
        {
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_history_receive, parent, false);

            return new ViewHolderReceived(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The two holder types declare their fields separately, so each branch casts on its own;
        // both show the name as first name, a space, then last name.
        if(holder instanceof ViewHolderSend)
        {
            ((ViewHolderSend)holder).tvName.setText(mMessageListData.get(position).getFirstName()+" "+mMessageListData.get(position).getLastName());
            ((ViewHolderSend)holder).tvMessage.setText(mMessageListData.get(position).getMessage());
            ((ViewHolderSend)holder).tvDate.setText(getDisplayableTime(mMessageListData.get(position).getCreatedAt()));
        }
        else if(holder instanceof ViewHolderReceived)
        {
            ((ViewHolderReceived)holder).tvName.setText(mMessageListData.get(position).getFirstName()+" "+mMessageListData.get(position).getLastName());
            ((ViewHolderReceived)holder).tvMessage.setText(mMessageListData.get(position).getMessage());
            ((ViewHolderReceived)holder).tvDate.setText(getDisplayableTime(mMessageListData.get(position).getCreatedAt()));
        }
    }

    // Shows the time for today, "yesterday" for the day before, otherwise the full date.
    public static String getDisplayableTime(String DateString) {

        // Input must match this UTC pattern with milliseconds and a literal Z; any other form
        // raises ParseException and the method returns null.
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

            // Formatting to day/month/year in the local zone and parsing back truncates the
            // instant to that day's local midnight; for example 23:30 UTC seen in a UTC+2 zone
            // lands on the next local day.
            long dateMidnight = sdf4.parse(sdf4.format(date)).getTime();

            Date currdate = new Date();
            long todayMidnight = sdf4.parse(sdf4.format(currdate)).getTime();

            // Rounding counts a 23- or 25-hour day at a daylight saving change as one. A future
            // date gives a negative count and falls through to the full date.
            float days = Math.round((todayMidnight - dateMidnight) / (1000 * 60 * 60 * 24f));

            if (days == 0) {
                // Same-day messages show a 12-hour clock time such as 02:07 PM, with the AM/PM
                // marker taken from the default locale.
                return sdf3.format(formatDate.parse(DateString));
            } else if (days == 1) {
                return "yesterday";
            } else {
                return sdf2.format(formatDate.parse(DateString));
            }

        } catch (ParseException e) {
            // onBindViewHolder passes this null straight to setText.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return mMessageListData.size();
    }

    /**
     * ButterKnife.bind fills the three fields through the generated binding class; its returned
     * unbinder is not kept, so the fields stay set for the holder's life.
     */
    public class ViewHolderSend extends ViewHolder
    {
        @BindView(R.id.tv_name)
        CustomTextView tvName;
        @BindView(R.id.tv_message)
        CustomTextView tvMessage;
        @BindView(R.id.tv_date)
        CustomTextView tvDate;

        public ViewHolderSend(View view) {
            super(view);

            ButterKnife.bind(ChatHistoryAdapter.ViewHolderSend.this,view);
        }
    }

    public class ViewHolderReceived extends ViewHolder
    {
        @BindView(R.id.tv_name)
        CustomTextView tvName;
        @BindView(R.id.tv_message)
        CustomTextView tvMessage;
        @BindView(R.id.tv_date)
        CustomTextView tvDate;

        public ViewHolderReceived(View view) {
            super(view);

            ButterKnife.bind(ChatHistoryAdapter.ViewHolderReceived.this,view);
        }
    }

    /**
     * Shared base type lets the adapter be declared on one holder class while onCreateViewHolder
     * returns either subclass.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
