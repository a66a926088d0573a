package decision;

/*
reactive store of decision records
*/
public interface DecisionStore {
	cp0.w_2 submit(DecisionRecord entry);
	cp0.b_2 observeRecord(long entryId);
	cp0.b_2 observeById(long entryId);
	cp0.w_2 observeAll();
}
