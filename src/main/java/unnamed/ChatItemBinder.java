package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.widget.ImageView;
import android.widget.TextView;

import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.transform.RoundedCornersTransformation;
import coil.transform.Transformation;

import com.garvavia.chat.model.ChatUiModel;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * One mapper for two jobs, chosen by kind. Kind 0 binds a chat row; any other kind handles a
 * can-chat result. The three Object fields are cast differently for each kind.
 */
public final class ChatItemBinder implements Function1 {
    public final int kind;
    public final Object source;
    public final Object target;
    public final Object callback;

    public ChatItemBinder(Object source, Object target, Object callback, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        Object callbackObject = callback;
        Object targetObject = target;
        Object sourceObject = source;
        switch (kind) {
            case 0: {
                ChatMessage2 lastMessage = (ChatMessage2) value;
                ChatItemViewHolder binding = (ChatItemViewHolder) sourceObject;
                TextView accessibilityTranscriptTextView = binding.lastMessageText;
                TextView dateTimeText = binding.dateText;
                // A null last message clears the date and text, so a reused row never shows a
                // stale value.
                if (lastMessage != null) {
                    long timestamp = lastMessage.getTimestamp();

                    Date date = new Date(timestamp);
                    Instant messageInstant = new Date(timestamp).toInstant();
                    ChronoUnit chronoUnit = ChronoUnit.DAYS;


                    // Both instants are cut to whole days on the UTC timeline, so "today" means
                    // the same UTC day.
                    boolean isToday = ZonedDateTime.now().toInstant().truncatedTo(chronoUnit).equals(messageInstant.truncatedTo(chronoUnit));

                    // Messages from today show only the time; older ones show the date.
                    if (isToday) {
                        dateTimeText.setText(binding.timeFormat.format(date));
                    } else {
                        dateTimeText.setText(binding.dateFormat.format(date.getTime()));
                    }
                    
                    accessibilityTranscriptTextView.setText(lastMessage.getText());
                } else {
                    dateTimeText.setText("");
                    accessibilityTranscriptTextView.setText("");
                }
                ChatUiModel model = (ChatUiModel) targetObject;
                ImageView avatarImage = binding.avatarImage;
                // Default and single-patient multi-coach chats show the coach. If the coach is
                // null, the title and avatar are left as they were.
                if (model.isDefault() || model.isSinglePatientMultiCoach()) {
                    ChatUiModel.ChatParticipantUiModel coach = model.getCoach();
                    if (coach != null) {
                        ImageRequest.Builder coachRequest = new ImageRequest.Builder(avatarImage.getContext());
                        coachRequest.data(com.garvavia.diga.R.drawable.coach);
                        coachRequest.placeholder(com.garvavia.diga.R.drawable.coach);
                        String coachName = coach.getName();
                        binding.titleText.setText(coachName);
                        // The corner radius equals the image's max height. For example, a max
                        // height of 48 gives a radius of 48 on all four corners.
                        float radius = avatarImage.getMaxHeight();
                        coachRequest.transformations(new Transformation[]{new RoundedCornersTransformation(radius, radius, radius, radius)});
                        coachRequest.memoryCachePolicy(CachePolicy.DISABLED);
                        coachRequest.placeholder(com.garvavia.diga.R.drawable.coach);
                        coachRequest.target(avatarImage);
                        ImageRequest request = coachRequest.build();
                        binding.imageLoader.enqueue(request);
                    }
                } else {
                    ImageRequest.Builder groupRequest = new ImageRequest.Builder(avatarImage.getContext());
                    groupRequest.data(com.garvavia.diga.R.drawable.group_chat);
                    String title = model.getTitle();
                    TextView textView = binding.titleText;
                    textView.setText(title);
                    float radius = avatarImage.getMaxHeight();
                    groupRequest.transformations(new Transformation[]{new RoundedCornersTransformation(radius, radius, radius, radius)});
                    groupRequest.memoryCachePolicy(CachePolicy.DISABLED);
                    groupRequest.placeholder(com.garvavia.diga.R.drawable.coach);
                    groupRequest.target(avatarImage);
                    ImageRequest request = groupRequest.build();
                    binding.imageLoader.enqueue(request);
                }
                LiveCounterHolder liveCounterHolder = binding.counterHolder;
                // The count LiveData is created once per holder and reused on later binds.
                if (liveCounterHolder.countLiveData == null) {
                    liveCounterHolder.countLiveData = liveCounterHolder.dataSource.observeCount();
                }
                androidx.lifecycle.LiveData<Integer> countLiveData = liveCounterHolder.countLiveData;
                ChatVisibilityObserver observer = new ChatVisibilityObserver(binding, model);
                // The observer is bound to the view lifecycle owner, so it stops receiving updates
                // when that lifecycle ends.
                countLiveData.observe(binding.viewLifecycleOwner, observer);

                binding.itemView.setOnClickListener(view -> ((ChatsAdapter) callbackObject).onChatClickListener.onChatClick(model));

                return Unit.INSTANCE;
            }
            default:
                Boolean canChat = (Boolean) value;
                // A false value changes nothing. A null value throws on unboxing.
                if (canChat.booleanValue()) {
                    Integer prescriptionNumber = ((PrescriptionOption) sourceObject).getPrescriptionNumber();
                    MutableState selectedPrescriptionNumber = (MutableState) targetObject;
                    selectedPrescriptionNumber.setValue(prescriptionNumber);
                    
                    MutableState triedToChat = (MutableState) callbackObject;
                    triedToChat.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
