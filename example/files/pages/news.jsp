<html><body>news</body></html>
