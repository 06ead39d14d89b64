/*
 * Binds the rows of a paged list in one of two layouts chosen by kind. The rows come from the
 * items list inherited from PageLoader. Kind 2 hands each Board to a BoardViewHolder along with
 * the tag set and this adapter. Any other kind inflates item_qna and fills it from a Question.
 * QnaController reads pageSize to cut its local pages.
 */
package paging;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.belvaro.R;
import com.valdaza.belvaro.model.Board;
import com.valdaza.belvaro.responseVO.Question;
import com.valdaza.belvaro.view.qnadetail.QnaDetailActivity;

import java.util.Set;

import app.paging.BoardViewHolder;
import app.paging.PageLoader;

/**
 * Kind 1 lists the user's questions (a tap opens one), kind 2 the notices (tag holds the open
 * positions).
 */
public final class PagedAdapter extends PageLoader {
    public final int kind;
    public int pageSize;
    public Object tag;

    public PagedAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This check must agree with the one in onBindViewHolder, because kind 2 rows are cast to
        // BoardViewHolder there.
        if (kind == 2) return new BoardViewHolder(parent);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Inflating
        // with attachToRoot false leaves adding the view to the RecyclerView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qna, parent, false)) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (kind == 2) {
            ((BoardViewHolder) holder).bind((Board) items.get(position), (Set<Integer>) tag, this);
            return;
        }
        Question question = (Question) items.get(position);
        TextView content = holder.itemView.findViewById(R.id.qna_content);
        TextView state = holder.itemView.findViewById(R.id.qna_state);
        content.setText(question.getContent());
        // Only the exact string "Y" counts as answered; null or any other value shows the waiting
        // text.
        boolean answered = "Y".equals(question.getAnswerYn());
        state.setText(holder.itemView.getContext().getString(answered ? R.string.qna_answered : R.string.qna_waiting)
                + " · " + question.getDate() + " " + question.getTime());
        // The listener captures this row's Question, so a recycled holder gets a fresh listener on
        // each bind and opens the question it shows now, by its id under "id".
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), QnaDetailActivity.class);
            intent.putExtra("id", question.getId());
            v.getContext().startActivity(intent);
        });
    }
}
