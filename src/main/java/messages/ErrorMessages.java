/*
 * Turns a numeric code into a localized label. Codes 1 to 6 each read a string resource through
 * GuiResources, and any other code, including 0 and negatives, gives an empty string.
 */
package messages;

import com.quanorix.commongui.androidapi.GuiResources;

import app.resources.ids.ResourceIdBlockTwo;

public abstract class ErrorMessages {
    public static String labelFor(int code) {
        String label;
        // Codes 4 and 5 read the same resource, so they yield the same label text.
        switch(code){
            case 1:
                label = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerB3);
                break;
            case 2:
                label = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerA3);
                break;
            case 3:
                label = GuiResources.getString(ResourceIdBlockTwo.resIdTwoUpperZ2);
                break;
            case 4:
                label = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerC3);
                break;
            case 5:
                label = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerC3);
                break;
            case 6:
                label = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerE3);
                break;
            default:
                label = "";
        }
        return label;
    }
}
