/*
 * Mutable model of a job row. It holds a rank and limit, an optional title, progress counters,
 * visibility, selection and an arbitrary payload. describe builds localized progress text from
 * count-dependent resource strings, and getTitle resolves a missing title by using the rank as a
 * string resource id, then caches it.
 */
package app.tasks2;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;
import app.resid.ResourceIds;
import com.quanorix.utilities.StringUtils;

public class Job {
    public int rank;
    public int limit;
    public String title;
    public int progress;
    public int maxProgress;
    public boolean visible;
    public Object payload;
    public boolean selected;

    public Job(int rank, int limit) {
        this.rank = rank;
        this.limit = limit;
        this.title = null;
        // Rows start visible; progress, maxProgress and selected keep their zero defaults, and a
        // null title is resolved later by getTitle.
        this.visible = true;
    }

    public Job(String title) {
        // Rank and limit are -1 here; since a title is supplied, getTitle returns it without a
        // lookup.
        this(-1, -1);
        this.title = title;
    }

    public Job(int rank) {
        this(rank, -1);
    }

    public int getProgress() {
        return progress;
    }

    public String describe() {
        int progress = getProgress();

        // A negative progress yields null, while the default of 0 still produces text.
        if (progress >= 0) {
            // The resource pair is chosen by the count, and the chosen text is then formatted with
            // the count.
            String baseProgress = GuiResources.getCountsString(
                    ResourceIds.progressFormatOne,
                    ResourceIds.progressFormatMany,
                    getProgress());
            baseProgress = StringUtils.format(baseProgress, getProgress());
            String maxProgress = null;

            // The maximum part is added only when it is positive. For example, progress 3 with max
            // 10 gives "<progress text>, <max text>", while max 0 gives the progress text alone.
            if (getMaxProgress() > 0) {
                maxProgress = GuiResources.getCountsString(
                        ResourceIdBlockTwo.maxProgressFormatOne,
                        ResourceIdBlockTwo.maxProgressFormatMany,
                        getMaxProgress());
            }

            return (maxProgress != null)
                    ? StringUtils.format("%s, %s", baseProgress, maxProgress)
                    : baseProgress;
        }

        return null;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public String getTitle() {
        if (title == null) {
            // The looked-up string is stored in title, so later calls skip the lookup.
            title = GuiResources.getString(getRank());
        }

        return title;
    }

    public int getLimit() {
        return limit;
    }

    public int getRank() {
        return rank;
    }

    public Object getPayload() {
        return payload;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
