/*
 * Picks the drawable resource id for a notice icon from the notice's type id and, for type 1 only,
 * its category id.
 */
package app.notice;

import app.res.DrawableIds;
import app.search.data.IconMapper;

public final class NoticeIconMapper {
    public static final NoticeIconMapper INSTANCE = new NoticeIconMapper();

    private NoticeIconMapper() {
    }

    // Type 1 uses the category icon when there is one; types 1, 3 and 4 otherwise share the fallback icon.
    public final int resolveIcon(int type, Integer categoryId) {
        int id;
        int categoryIdSafe;
        // Every branch below overwrites this value.
        id = DrawableIds.ICON_WARNING;

        switch (type) {
            case 1:
                // A null category counts as 3, so resolveIcon(1, null) looks up category 3. When
                // IconMapper has no icon for the category, the fallback icon is used.
                categoryIdSafe = (categoryId != null) ? categoryId : 3;
                Integer iconMap = IconMapper.instance
                        .getIcon(categoryIdSafe);
                if (iconMap != null) {
                    id = iconMap;
                }else
                id = DrawableIds.ICON_FALLBACK;
                break;

            case 3:
            case 4:
                id = DrawableIds.ICON_FALLBACK;
                break;

            // Type 2 and any unlisted type get the warning icon.
            default:
                id = DrawableIds.ICON_WARNING;
                break;
        }

        return id;
    }
}
