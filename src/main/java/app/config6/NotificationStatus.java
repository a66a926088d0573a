/*
 * Mutable tray status with an optional message and a count. The message constructor sets count to
 * 1, while the count constructor leaves message null.
 */
package app.config6;

public class NotificationStatus
{
	public TrayStatus level;
	public String message;
	public int count;

	public static final NotificationStatus DEFAULT = new NotificationStatus(TrayStatus.NORMAL, 0);

	public NotificationStatus(TrayStatus level, String message)
	{
		this.level = level;
		count = 1;
		this.message = message;
	}


	public NotificationStatus(TrayStatus level, int count)
	{
		this.count = count;
		this.level = level;
	}

	public int getCount()
	{
		return count;
	}

	public String getMessage()
	{
		return message;
	}

	public TrayStatus getLevel()
	{
		return level;
	}
}
